/*
 * A ViewPager that asks a TouchImageView child whether it can still scroll sideways before it
 * treats a drag as a page swipe, so the image gets first use of horizontal drags.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    /**
     * Lets a zoomed TouchImageView scroll horizontally before the pager swipes.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // The sign of dx is flipped before the image is asked. Any other view falls back to
        // ViewPager's own check.
        if (v instanceof TouchImageView) {
            return ((TouchImageView) v).canScrollHorizontallyFroyo(-dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }

    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
