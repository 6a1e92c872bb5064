package com.xx.specialguests.widget.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view drawn through one display matrix: baseMatrix places the bitmap by DisplayType, and
 * suppMatrix adds the user's zoom and pan. Both hold only scale and translation.
 */
public class ImageViewTouchBase extends AppCompatImageView {

    public enum DisplayType {
        /** Bitmap at its own size, top-left. */
        NONE,
        /** Scaled up or down to fit, centred. */
        FIT_TO_SCREEN,
        /** Scaled down to fit only when larger than the view, centred. */
        FIT_IF_BIGGER
    }

    protected Matrix baseMatrix = new Matrix();
    protected Matrix suppMatrix = new Matrix();
    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        resetDisplay();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may call this before the matrices exist.
        if (baseMatrix != null) {
            resetDisplay();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetDisplay();
    }

    /**
     * The full matrix from bitmap to view coordinates, as a new copy.
     */
    public Matrix getImageViewMatrix() {
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(suppMatrix);
        return matrix;
    }

    /**
     * Drops the user's zoom and places the image again. Before the first layout it only clears.
     */
    protected void resetDisplay() {
        baseMatrix.reset();
        suppMatrix.reset();
        Drawable drawable = getDrawable();
        if (drawable != null && getWidth() > 0 && getHeight() > 0 && displayType != DisplayType.NONE
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            float scale = Math.min(getWidth() / dw, getHeight() / dh);
            if (displayType == DisplayType.FIT_IF_BIGGER) {
                scale = Math.min(scale, 1f);
            }
            // For example, 500x1000 in a 1000x1000 view: scale 1, moved 250 to the right.
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        }
        setImageMatrix(getImageViewMatrix());
    }
}
