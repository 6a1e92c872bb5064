/*
 * Holds a row view and stores itself as that view's tag, so the view leads back to its holder.
 */
package com.xx.specialguests.base.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
  public View convertView;

  public BaseRecyclerViewHolder(View itemView) {
    super(itemView);
    convertView = itemView;
    convertView.setTag(this);
  }
}
