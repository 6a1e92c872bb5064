/*
 * Draws circleCount dots in a row, centred in the view. Every slot is as wide as a selected
 * circle, so the row never shifts when the highlight moves. MagicIndicator moves the highlight
 * through onPageSelected. setCircleCount remeasures the view, and the colour setters only redraw.
 * onMeasure and circleX compute the same row width, which keeps the drawn circles and the tap hit
 * areas aligned.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Page dots for a MagicIndicator: one circle per page, the selected one larger and in its own
 * colour. Tapping a circle reports its index.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    private int circleCount;
    private int normalCircleColor = Color.LTGRAY;
    private int selectedCircleColor = Color.GRAY;
    private int currentIndex;
    private float radius;
    private float selectedRadius;
    private float spacing;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCircleClickListener circleClickListener;

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes scale with screen density; at density 2 the radius is 6 px, the selected radius 8
        // px and the spacing 16 px.
        radius = 3 * density;
        selectedRadius = 4 * density;
        spacing = 8 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, three circles need 3*16 + 2*16 = 80 px plus padding. The max keeps the
        // spacing at zero when there are no circles.
        int width = Math.round(circleCount * 2 * selectedRadius + Math.max(circleCount - 1, 0) * spacing)
                + getPaddingLeft() + getPaddingRight();
        // The height fits one selected circle.
        int height = Math.round(2 * selectedRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Centre x of circle i; the row of circles is centred in the view.
     */
    private float circleX(int index) {
        float rowWidth = circleCount * 2 * selectedRadius + Math.max(circleCount - 1, 0) * spacing;
        // With a width of 100 and a row of 80, left is 10, so the circle centres fall at 18, 50
        // and 82. A view narrower than the row makes left negative, and the outer circles are
        // clipped.
        float left = (getWidth() - rowWidth) / 2f;
        return left + selectedRadius + index * (2 * selectedRadius + spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Circles are centred vertically on the full height, with padding ignored.
        float cy = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            // If currentIndex is outside 0 to circleCount-1, no circle is highlighted.
            boolean selected = i == currentIndex;
            paint.setColor(selected ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(circleX(i), cy, selected ? selectedRadius : radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null) {
            // Without a click listener, the view falls back to default touch handling.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap counts for the circle whose slot, half the spacing to each side, holds x.
            for (int i = 0; i < circleCount; i++) {
                // At density 2, each slot reaches 8 + 8 = 16 px either side of its centre, so
                // neighbouring slots meet. Every x inside the row maps to one circle, and a tie at
                // a boundary goes to the lower index.
                if (Math.abs(event.getX() - circleX(i)) <= selectedRadius + spacing / 2) {
                    circleClickListener.onClick(i);
                    break;
                }
            }
        }
        // Consuming every event, including ACTION_DOWN, is what makes the later ACTION_UP arrive
        // here.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is stored without a range check; only a redraw follows.
        currentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void notifyDataSetChanged() {
        // The width depends on the count, so a layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    public void setCircleCount(int count) {
        circleCount = count;
        notifyDataSetChanged();
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
