/*
 * Shows the user's photo grid. initAdapter sets up the header and adapter, creates the add-photo
 * placeholder and starts the first load. The presenter returns the list through dealResult, which
 * replaces the adapter data and appends the placeholder while there are fewer than six photos.
 * Item clicks with the add tag open a cropping picker and pass the pick to PhotoActivity, while
 * select clicks open PhotoDetailActivity with the whole list. Store and delete events call
 * autoRefresh, which reaches onRefresh and loads again.
 */
package com.xx.specialguests.ui.main.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xx.specialguests.R;
import com.xx.specialguests.adapter.PhotoAdapter;
import com.xx.specialguests.base.view.BaseReclerViewGridFragment;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.config.OnEventConstant;
import com.xx.specialguests.modle.PhotoBean;
import com.xx.specialguests.present.main.PhotoPresent;
import com.xx.specialguests.ui.photo.PhotoActivity;
import com.xx.specialguests.ui.photo.PhotoDetailActivity;
import com.xx.specialguests.ui.utils.GlideEngine;

import java.util.List;

/**
 * Grid page driven by a PhotoPresent. The base class supplies headerView, mRefreshLayout and
 * mRecyclerView.
 */
public class PhotoFragment extends BaseReclerViewGridFragment<PhotoPresent> {

    /**
     * Created in initAdapter. dealResult uses it, so it needs initAdapter to have run first.
     */
    PhotoAdapter photoAdapter;
    // Placeholder item appended while there is room for more photos
    private PhotoBean addPhotoItem;

    /**
     * Stops both refresh indicators, then replaces the adapter data with the new list. The
     * placeholder is added to the caller's list itself. For example, 4 photos become 5 items with
     * the placeholder last, while 6 or more show only the photos.
     */
    public void dealResult(List<PhotoBean> photos) {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefresh();
        }
        photoAdapter.clearData();

        if (photos.size() < 6) {
            photos.add(addPhotoItem);
        }

        photoAdapter.addData(photos);
    }

    @Override
    public void initAdapter() {

        headerView.setTitle("我的相册");
        // Load-more is off because each getMyPhoto call returns the whole list, and dealResult
        // replaces the data each time.
        mRefreshLayout.setEnableLoadmore(false);
        headerView.getTextTitle().setTextColor(getResources().getColor(R.color.black));

        photoAdapter = new PhotoAdapter(context);
        mRecyclerView.setAdapter(photoAdapter);
        addPhotoItem = new PhotoBean();
        // Tag 1000 tells the placeholder apart from real photos. It is set once and the same
        // object is reused on every reload.
        addPhotoItem.tag = 1000;
        // The first load shows a spinner. Later loads come from the pull-to-refresh path instead.
        showWaitingDialog();
        getP().getMyPhoto();
        photoAdapter.setRecItemClick(new RecyclerItemCallback<PhotoBean, PhotoAdapter.PhotoInfoHolder>() {
            @Override
            public void onItemClick(int position, PhotoBean model, int tag, PhotoAdapter.PhotoInfoHolder holder) {
                // Tags PHOTOADD and PHOTOSELCET come from PhotoAdapter's item clicks; any other tag
                // does nothing.
                if (tag == OnEventConstant.PHOTOADD) {
                    // Picks one gallery image without a camera, cropped at 10:11 and left
                    // uncompressed. Unlike the avatar picker, it does not upload here but hands
                    // the result to PhotoActivity.
                    PictureSelector.create(context)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .imageSpanCount(3)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .isCamera(false)
                            .isSingleDirectReturn(true)
                            .isZoomAnim(true)
                            .enableCrop(true)//是否裁剪
                            .compress(false)
                            .withAspectRatio(10, 11)
                            .rotateEnabled(false)// 裁剪是否可旋转图片
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // An empty result opens nothing.
                                    if (result.size() > 0) {
                                        Intent intent = new Intent(context, PhotoActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The LocalMedia is put into a Bundle under "photo", and
                                        // that Bundle goes into the intent under "photo" too. The
                                        // receiver must read the bundle extra before it can read
                                        // the parcelable.
                                        bundle.putParcelable("photo", result.get(0));
                                        intent.putExtra("photo", bundle);
                                        startActivity(intent);
                                    }


                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                } else if (tag == OnEventConstant.PHOTOSELCET) {
                    Intent intent = new Intent(context, PhotoDetailActivity.class);
                    // Serializes the adapter's full data with Gson, including the placeholder when
                    // it is present, so position indexes into that same list.
                    intent.putExtra("photo_modles", new Gson().toJson(photoAdapter.getDataSource()));
                    intent.putExtra("photo_id_position", position);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Only defers to the base class. Load-more is disabled in initAdapter.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        super.onLoadmore(refreshlayout);
    }

    @Override
    public void onMessageEvent(CommonEvent event) {
        super.onMessageEvent(event);
        // A stored or deleted photo triggers autoRefresh, which reaches onRefresh and reloads the
        // photos.
        if (event.getTag() == EventTag.TAG_PUTPHOTO_SUCCESS || event.getTag() == EventTag.TAG_SUCCESS_DETELE_PHOTO) {
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Reloads the whole list. dealResult stops the refresh indicator when the data arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        getP().getMyPhoto();
    }

    /**
     * Returning true registers the fragment on the event bus so onMessageEvent receives the
     * photo-stored and photo-deleted tags.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PhotoPresent newP() {
        return new PhotoPresent();
    }
}
