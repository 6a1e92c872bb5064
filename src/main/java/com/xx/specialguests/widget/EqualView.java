/*
 * A RelativeLayout laid out as a square: onMeasure hands the width spec to both axes, so children
 * are measured inside a height equal to that width.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import javax.annotation.Nullable;

public class EqualView extends RelativeLayout {
    public EqualView(Context context) {
        super(context);
    }

    /**
     * The heightMeasureSpec argument is never read, so the height a parent offers has no say in
     * this view's size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square: height follows the width spec
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }


    public EqualView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EqualView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
