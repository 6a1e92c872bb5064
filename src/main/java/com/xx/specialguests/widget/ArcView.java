/*
 * A view that paints a grey segment of the oval inscribed in its bounds, using one anti-aliased
 * fill paint built in the constructor and reused by onDraw.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcView extends View {

    Paint paint;

    public ArcView(Context context) {
        this(context,null);
    }


    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

    }



    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#555455"));
        paint.setStrokeWidth(1);
        // Angles run clockwise from three o'clock, so 30 to 150 degrees covers the bottom of the
        // oval. With useCenter false and FILL style, the area between the arc and its chord is
        // filled.
        canvas.drawArc(new RectF(0,0,getWidth(),getHeight()),30,120,false,paint);
    }
}
