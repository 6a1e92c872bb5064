/*
 * RecyclerView item-click callback that passes the clicked view, its position, the typed item data
 * and a type code.
 */
package com.xx.specialguests.event;

import android.view.View;

/**
 * 描述： RecyclerView item 点击
 */

public interface RecyclerViewItemClickListener<T> {
    void onItemClick(View view, int postion, T itemData, int type);
}
