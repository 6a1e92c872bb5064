package com.xx.specialguests.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Intro pages: ViewAdapter's fixed views, plus the page actually shown, reported through
 * ViewItemListener whenever it changes.
 */
public class GuidePageAdapter extends ViewAdapter {
    private ViewItemListener viewItemListener;
    private int shownPosition = -1;

    public GuidePageAdapter(ArrayList<View> views, Context context) {
        super(views);
    }

    public void setViewItem(ViewItemListener listener) {
        this.viewItemListener = listener;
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
