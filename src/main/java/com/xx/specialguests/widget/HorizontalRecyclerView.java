/*
 * A RecyclerView meant to sit inside a parent that would otherwise take the touch. Before normal
 * dispatch, it decides on each touch event whether the parent may intercept. It claims the gesture
 * on ACTION_DOWN, and on each move it keeps the gesture while the horizontal step, plus 2, is at
 * least the vertical one.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerView extends RecyclerView {
    /**
     * Raw screen coordinates of the previous event, used to measure each move step.
     */
    int mLastX = 0;
    int mLastY = 0;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // keep the parent from intercepting while the gesture is mostly horizontal
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int deltaX = 0;
        int deltaY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The +2 tilts close calls toward horizontal. A step of 1px across and 3px down
                // gives 3 against 3, so the parent stays blocked. A step of 1px across and 4px
                // down gives 3 against 4, so the parent may intercept.
                deltaX = Math.abs(x - mLastX) + 2;
                deltaY = Math.abs(y - mLastY);
                if (deltaX + 0 >= deltaY + 0) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);

                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }
                mLastX = x;  //记下当前位置
                mLastY = y;
                break;
            case MotionEvent.ACTION_DOWN:
                // Blocking from the first touch keeps the parent from taking the gesture before
                // any move has been measured.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                mLastX = x;
                mLastY = y;
                break;
        }
        // Every event still goes to RecyclerView's own dispatch; only the parent's interception is
        // changed.
        return super.dispatchTouchEvent(event);
    }
}
