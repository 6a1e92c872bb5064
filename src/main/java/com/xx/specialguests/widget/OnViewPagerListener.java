/*
 * Callbacks for paging events: setup done, a page released with a direction flag, and a page
 * selected with a bottom flag.
 */
package com.xx.specialguests.widget;

public interface OnViewPagerListener {
    /**
     * 初始化完成回调
     */
    public abstract void onInitComplete();

    /**
     * 释放页面
     */
    public abstract void onPageRelease(boolean isNext, int position);

    /**
     * 页面被选中
     */
    public abstract void onPageSelected(int position, boolean isBottom);
}
