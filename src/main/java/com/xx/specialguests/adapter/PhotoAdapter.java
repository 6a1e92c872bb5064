/*
 * Fills item_photo tiles from PhotoBean data in one of two modes, chosen by the bean's tag. A tag
 * of 1000 hides the title, stops the photo view from drawing, shows the add icon and reports
 * clicks as PHOTOADD. Any other tag shows the caption, loads the image with Glide and reports
 * clicks as PHOTOSELCET.
 */
package com.xx.specialguests.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xx.specialguests.R;
import com.xx.specialguests.config.OnEventConstant;
import com.xx.specialguests.modle.PhotoBean;
import com.xx.specialguests.widget.EqualImageView;

public class PhotoAdapter extends SimpleRecAdapter<PhotoBean, PhotoAdapter.PhotoInfoHolder> {

    public PhotoAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public PhotoInfoHolder newViewHolder(View view) {
        return new PhotoInfoHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_photo;
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoInfoHolder holder, final int position) {


        // Each branch sets title visibility, drawing and the add icon explicitly, because a
        // recycled holder may come from the other mode.
        if (data.get(position).tag == 1000) {
            holder.title.setVisibility(View.GONE);
            // setWillNotDraw(true) skips this view's own drawing, so whatever image it still holds
            // is not painted while the add icon shows.
            holder.photo.setWillNotDraw(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getRecItemClick() != null) {
                        getRecItemClick().onItemClick(position, data.get(position), OnEventConstant.PHOTOADD, holder);
                    }
                }
            });
            holder.add.setVisibility(View.VISIBLE);
        }else {
            holder.title.setText(data.get(position).content);
            holder.title.setVisibility(View.VISIBLE);
            holder.photo.setWillNotDraw(false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getRecItemClick() != null) {
                        getRecItemClick().onItemClick(position, data.get(position), OnEventConstant.PHOTOSELCET, holder);
                    }
                }
            });
            // Glide crops the image to fill the tile and shows the placeholder drawable until the
            // load finishes.
            Glide.with(context)
                    .load(data.get(position).image)
                    .centerCrop()
                    .apply(new RequestOptions()
                    .placeholder(R.drawable.picture_image_placeholder))
                    .into(holder.photo);
            holder.add.setVisibility(View.GONE);
        }


    }

    /**
     * Package-private fields let the binding class assign them from outside.
     */
    public static class PhotoInfoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo)
        EqualImageView photo;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.add)
        ImageView add;

        PhotoInfoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
