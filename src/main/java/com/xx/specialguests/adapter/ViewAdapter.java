/*
 * Pages through a fixed list of prebuilt views in a ViewPager, and each page's key object is the
 * view itself. instantiateItem attaches the view for a position and destroyItem detaches it, so a
 * view sits in the container only while its page is live.
 */
package com.xx.specialguests.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewAdapter extends PagerAdapter {
    private List<View> views;

    /**
     * The list is kept as given, and its size is the page count.
     */
    public ViewAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * 判断view 和object的对应关系是否是一一对应的
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 将对应position的视图添加到容器中并返回该视图
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        // Returning the view itself as the page key is what lets isViewFromObject compare by
        // identity.
        return views.get(position);
    }

    /**
     * 从容器中移除对应position的视图
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A view can have only one parent, so it must be removed here before the pager can add it
        // again.
        container.removeView(views.get(position));
    }


}
