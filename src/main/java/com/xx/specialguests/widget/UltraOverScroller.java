/*
 * Once setScrollDuration has set a positive value, every startScroll call runs for that fixed
 * duration instead of its own.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

public class UltraOverScroller extends OverScroller {
    /**
     * -1 means unset, and any value of 0 or below keeps the caller's duration; after
     * setScrollDuration(800), startScroll(0, 0, 0, 500, 250) runs for 800 ms.
     */
    private int scrollDuration = -1;

    public UltraOverScroller(Context context) {
        this(context, null);
    }

    public UltraOverScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        if (scrollDuration > 0) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        } else {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        if (scrollDuration > 0) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        } else {
            // With no fixed duration, the four-argument call keeps the platform's default
            // duration.
            super.startScroll(startX, startY, dx, dy);
        }
    }
}
