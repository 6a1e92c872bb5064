package com.xx.specialguests.adapter;

public interface OnViewPagerListener {

    void onInitComplete();

    /**
     * From attach, isBottom is the scroll direction. After going idle, it is whether this is the
     * last item.
     */
    void onPageSelected(int position, boolean isBottom);

    /**
     * 释放的时候 位置
     * @param isNext  是上一个还是下一个
     * @param position
     */
    void onPageRelease(boolean isNext, int position);

}
