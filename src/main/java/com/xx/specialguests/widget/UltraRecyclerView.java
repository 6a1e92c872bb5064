/*
 * Lets callers change how fast a RecyclerView scrolls by swapping objects inside its private
 * scrolling helper through reflection. setScrollSpeed copies the LinearSmoothScroller's decelerate
 * interpolator into that helper. It also replaces the helper's OverScroller with one built from
 * the given interpolator and, when asked, a fixed duration.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import javax.annotation.Nullable;

public class UltraRecyclerView extends RecyclerView {

    private LinearSmoothScroller smoothScroller;


    public UltraRecyclerView(Context context) {
        super(context);
        initScroller(context);
    }


    public UltraRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public UltraRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);
    }

    /**
     * Creates the scroller whose decelerate interpolator setScrollSpeed reads; every constructor
     * calls this, so it exists before any setScrollSpeed call.
     */
    private void initScroller(Context context) {
        //初始化smoothScroller主要是为了获取平滑滚动时的减速差值器Interpolator
        smoothScroller = new LinearSmoothScroller(context);
    }

    /**
     * 自定义滚动速率
     *
     * @param duration     滚动速度持续时间
     * @param interpolator 滚动差值器
     */
    public void setScrollSpeed(int duration, Interpolator interpolator) {
        // Any lookup or access failure, such as a field name that is not found, is caught and
        // printed, and a field already set before the failure keeps its new value.
        try {
            Field field = RecyclerView.class.getDeclaredField("mViewFlinger");
            field.setAccessible(true);
            Class<?> flingerClass = Class.forName("androidx.recyclerview.widget.RecyclerView$ViewFlinger");
            Field flingScrollerField = flingerClass.getDeclaredField("mOverScroller");
            flingScrollerField.setAccessible(true);
            Field interpolatorField = flingerClass.getDeclaredField("mInterpolator");
            interpolatorField.setAccessible(true);
            //获取LinearSmoothScroller中的默认减速差值器
            Field smoothInterpolatorField = LinearSmoothScroller.class.getDeclaredField("mDecelerateInterpolator");
            smoothInterpolatorField.setAccessible(true);
            //设置平滑滚动差值器，平滑滚动中ViewFlinger主要和LinearSmoothScroller中的差值器有关
            interpolatorField.set(field.get(this), smoothInterpolatorField.get(smoothScroller));

            //设置滚动差值器
            //如果滚动持续时间大于等于0
            if (duration >= 0) {
                //重置OverScroller，只有重新设置了OverScroller中的duration属性才能改变滚动速率
                UltraOverScroller scroller = new UltraOverScroller(getContext(), interpolator);
                scroller.setScrollDuration(duration);
                flingScrollerField.set(field.get(this), scroller);
            } else {
                //使用默认滚动
                OverScroller scroller = new OverScroller(getContext(), interpolator);
                flingScrollerField.set(field.get(this), scroller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
