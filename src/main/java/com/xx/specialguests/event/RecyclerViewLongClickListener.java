/*
 * Adapter long-press callback that gives the pressed item's data and its position.
 */
package com.xx.specialguests.event;

/**
 * 描述： adapter 长点击事件回调
 */

public interface RecyclerViewLongClickListener<T> {

    void onLongClickListener(T itemData, int position);
}
