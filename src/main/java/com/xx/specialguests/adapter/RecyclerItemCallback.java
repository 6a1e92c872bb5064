package com.xx.specialguests.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.xx.specialguests.modle.HomeUserBean;

/**
 * Empty defaults, so callers override only the events they handle.
 */
public class RecyclerItemCallback {

	public void onItemClick(int position, HomeUserBean model, int tag, int postion, RecyclerView.ViewHolder extra) {

	}

	public void onItemClickPhoto(int position, HomeUserBean model, int tag, int imgPos, RecyclerView.ViewHolder extra) {

	}

	public void onItemLongClick(int position, HomeUserBean model, int tag, RecyclerView.ViewHolder extra) {

	}


}
