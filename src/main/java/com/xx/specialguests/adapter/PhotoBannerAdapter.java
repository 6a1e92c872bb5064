/*
 * Shows one UserPhotoInfo image per banner_item row, loaded through ImageLoadManager into a
 * SelfAdaptionImageView bound with ButterKnife.
 */
package com.xx.specialguests.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.xx.specialguests.R;
import com.xx.specialguests.modle.UserPhotoInfo;
import com.xx.specialguests.utils.ImageLoadManager;
import com.xx.specialguests.widget.SelfAdaptionImageView;

public class PhotoBannerAdapter extends SimpleRecAdapter<UserPhotoInfo, PhotoBannerAdapter.PhotoInfoHolder> {

    public PhotoBannerAdapter(Context context) {
        super(context);
    }


    @Override
    public PhotoInfoHolder newViewHolder(View view) {
        return new PhotoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoInfoHolder holder, int position) {
        ImageLoadManager.getInstant().displayHeadImageView(context, holder.banner, data.get(position).image, 0);
        // Adjusting view bounds lets the image view resize to keep the loaded picture's aspect
        // ratio.
        holder.banner.setAdjustViewBounds(true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.banner_item;
    }

    public static class PhotoInfoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_image)
        SelfAdaptionImageView banner;

        /**
         * The binding class fills banner during construction, so it is ready before the first
         * bind.
         */
        PhotoInfoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
