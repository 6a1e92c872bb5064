/*
 * Empty click, photo-click and long-click hooks for HomeUserBean rows, carrying an image index and
 * a tag, for a subclass to override only as needed.
 */
package com.xx.specialguests.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.xx.specialguests.modle.HomeUserBean;

public class RecyclerItemCallback {

	public void onItemClick(int position, HomeUserBean model, int imageIndex, int tag, RecyclerView.ViewHolder holder) {

	}

	public void onItemClickPhoto(int position, HomeUserBean model, int imageIndex, int tag, RecyclerView.ViewHolder holder) {

	}

	public void onItemLongClick(int position, HomeUserBean model, int tag, RecyclerView.ViewHolder holder) {

	}


}
