/*
 * Feeds a ViewPager with one banner_item page per UserPhotoInfo, using the inflated page view
 * itself as the page key. instantiateItem adds the view to the container and destroyItem removes
 * it, and isViewFromObject matches the two by identity.
 */
package com.xx.specialguests.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.xx.specialguests.R;
import com.xx.specialguests.modle.UserPhotoInfo;
import com.xx.specialguests.utils.ImageLoadManager;

import java.util.List;

public class PhotoViewPagerAdapter extends PagerAdapter {

    private List<UserPhotoInfo> photos;
    private Context context;

    public PhotoViewPagerAdapter(List<UserPhotoInfo> photos, Context context) {
        this.photos = photos;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return photos == null?0 : photos.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // The view is inflated without a root, so the layout's own root layout params are not
        // applied; it is added to the container right after.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        container.addView(view);
        ImageView imageView;
        // With an empty list the blank page is returned before any image lookup, so get(position)
        // is never reached.
        if (photos.size() == 0) {
            return view;
        }
        //这里利用view对象去findViewById
        imageView = view.findViewById(R.id.banner_image);
        ImageLoadManager.getInstant().displayHeadImageView(context, imageView, photos.get(position).image, 0);
        imageView.setAdjustViewBounds(true);

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes the pager rebuild all pages after
        // notifyDataSetChanged, so list changes always appear.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
