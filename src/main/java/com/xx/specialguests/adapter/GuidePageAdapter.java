package com.xx.specialguests.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Intro pages: fixed views from the caller, each its own page key. The page actually shown is
 * reported through ViewItemListener whenever it changes.
 */
public class GuidePageAdapter extends PagerAdapter {
    private ArrayList<View> views;
    private ViewItemListener viewItemListener;
    private int shownPosition = -1;

    public GuidePageAdapter(ArrayList<View> views, Context context) {
        this.views = views;
    }

    public void setViewItem(ViewItemListener listener) {
        this.viewItemListener = listener;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    /**
     * The pager calls this for the current page, unlike instantiateItem, which also runs for the
     * off-screen neighbours.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != shownPosition) {
            shownPosition = position;
            if (viewItemListener != null) {
                viewItemListener.getViewItem(position);
            }
        }
    }

    public interface ViewItemListener {
        void getViewItem(int position);
    }
}
