/*
 * Lays out a list one full page at a time: a PagerSnapHelper, attached when the RecyclerView is
 * attached, snaps scrolling to a single child, and the manager reports page changes to an
 * OnViewPagerListener. scrollVerticallyBy records the last scroll delta, and the child attach and
 * detach callbacks read its sign to tell the listener whether the list is moving forward. When
 * scrolling stops, the snapped child is reported again as selected.
 */
package com.xx.specialguests.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private OnViewPagerListener listener;

    private PagerSnapHelper snapHelper;

    /**
     * Last dy passed to scrollVerticallyBy; a positive value means the content moved toward later
     * positions. It starts at 0 and is only overwritten by the next scroll, never reset.
     */
    private int scrollDy;

    public MyLayoutManager(Context context) {
        super(context);
        snapHelper = new PagerSnapHelper();
    }

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        view.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeOnChildAttachStateChangeListener(this);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // A dy of 0, as in the first layout, counts as not moving forward here, while the detach
        // handler below treats 0 as forward.
        if (scrollDy > 0 && listener != null) {
            listener.onPageSelected(getPosition(view), true);
        } else if (listener != null) {
            listener.onPageSelected(getPosition(view), false);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (scrollDy >= 0 && listener != null) {
            listener.onPageRelease(true, getPosition(view));
        } else if (listener != null) {
            listener.onPageRelease(false, getPosition(view));
        }
    }

    //在RecyclerView的滚动状态发生变化时调用
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View view = snapHelper.findSnapView(this);
            if (view == null) return;
            int position = getPosition(view);
            if (listener != null) {
                // The flag is true only for the last item; with 5 items, snapping to position 4
                // reports true.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDy = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    /**
     * 设置监听
     */
    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
