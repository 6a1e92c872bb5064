package com.xx.specialguests.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.xx.specialguests.widget.editimage.view.imagezoom.ImageViewTouch;

/**
 * Zoomable page image for the photo viewers; ImageViewTouch supplies pinch, pan and tap. It tells
 * ExtendedViewPager whether a zoomed image can still pan before the pager swipes.
 */
public class TouchImageView extends ImageViewTouch {

    public TouchImageView(Context context) {
        super(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same sign as View.canScrollHorizontally: negative asks whether hidden image lies to the
     * left, positive to the right. Always false when not zoomed.
     */
    public boolean canScrollHorizontallyFroyo(int direction) {
        RectF rect = getBitmapRect();
        if (getScale() <= 1f || rect == null) {
            return false;
        }
        return direction < 0 ? rect.left < -1f : rect.right > getWidth() + 1f;
    }
}
