/*
 * An ImageView that measures itself square: onMeasure passes the width spec for both axes, so
 * height follows width. The constructors only forward to ImageView.
 */
package com.xx.specialguests.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import javax.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class EqualImageView extends ImageView {
    public EqualImageView(Context context) {
        super(context);
    }

    /**
     * Example: given an exact width of 300px and any height spec, the view measures 300 by 300,
     * because heightMeasureSpec is never read.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square: height follows the width spec
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public EqualImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EqualImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
