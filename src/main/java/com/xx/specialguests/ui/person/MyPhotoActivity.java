/*
 * Shows the signed-in user's photos in a grid, with pull-to-refresh and no paging. initAdapter
 * creates the adapter and the placeholder item, then asks the presenter for the photos; onRefresh
 * asks again. dealResult takes a fetched list, replaces the grid contents with it and appends the
 * placeholder when fewer than six photos came back. A tap is routed by the tag the adapter
 * reports: PHOTOADD opens a single-image picker, and PHOTOSELCET opens a detail screen with the
 * whole list and the tapped position.
 */
package com.xx.specialguests.ui.person;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.xx.specialguests.adapter.PhotoAdapter;
import com.xx.specialguests.base.view.BaseRecyclerViewGirdActivity;
import com.xx.specialguests.config.OnEventConstant;
import com.xx.specialguests.modle.PhotoBean;
import com.xx.specialguests.present.person.MyPhotoPresent;
import com.xx.specialguests.ui.photo.PhotoActivity;
import com.xx.specialguests.ui.photo.PhotoDetailActivity;
import com.xx.specialguests.ui.utils.GlideEngine;

import java.util.List;

public class MyPhotoActivity extends BaseRecyclerViewGirdActivity<MyPhotoPresent> {

    PhotoAdapter photoAdapter;
    /**
     * One shared instance, created in initAdapter before the first request, so it already exists
     * when dealResult appends it.
     */
    private PhotoBean placeholderBean;

    //请求返回的数据
    public void dealResult(List<PhotoBean> list) {
        // Both spinners are stopped because either a refresh or the initial load may have
        // triggered this result; the null check covers a layout that is not set up.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefresh();
        }
        // Clearing first makes each result replace the grid rather than append, so a refresh never
        // duplicates photos.
        photoAdapter.clearData();
        // For example, 4 photos become 5 items with the placeholder last, while 6 or more get no
        // placeholder; the list is modified in place, so it must accept add.
        if (list.size() < 6){
            list.add(placeholderBean);
        }
        photoAdapter.addData(list);
    }

    @Override
    public void initAdapter() {
        // Load more is off, which is why onLoadMore is empty and one request returns every photo.
        mRefreshLayout.setEnableLoadmore(false);
        photoAdapter = new PhotoAdapter(context);
        mRecyclerView.setAdapter(photoAdapter);

        // Its tag is the only field set, which is what sets it apart from the photos that come
        // back from a request.
        placeholderBean = new PhotoBean();
        placeholderBean.tag = 1000;

        // First load; the result comes back through dealResult.
        getP().getMyPhoto();
        photoAdapter.setRecItemClick(new RecyclerItemCallback<PhotoBean, PhotoAdapter.PhotoInfoHolder>() {
            @Override
            public void onItemClick(int position, PhotoBean model, int tag, PhotoAdapter.PhotoInfoHolder holder) {
                // Tag PHOTOADD picks one image, cropped to 398:439 and compressed, then hands it to
                // PhotoActivity. Tag values come from PhotoAdapter.
                if (tag == OnEventConstant.PHOTOADD){
                    //上传图片
                    PictureSelector.create(MyPhotoActivity.this.context)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .imageSpanCount(3)
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                            .previewImage(true)// 是否可预览图片
                            .isCamera(false)// 是否显示拍照按钮
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .enableCrop(true)// 是否裁剪
                            .compress(true)// 是否压缩
                            .withAspectRatio(398, 439)// int 裁剪比例
                            .rotateEnabled(false) // 裁剪是否可旋转图片
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // 结果回调
                                    if (result.size() > 0){
                                        // Single selection mode means only the first item matters;
                                        // an empty result opens nothing.
                                        Intent intent = new Intent(MyPhotoActivity.this.context,PhotoActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The media is put in a Bundle under "photo", and that
                                        // Bundle is stored in the intent under the same key, so
                                        // the receiver must read the Bundle extra first.
                                        bundle.putParcelable("photo", result.get(0));
                                        intent.putExtra("photo",bundle);
                                        startActivity(intent);
                                    }
                                }

                                // Cancelling leaves the grid unchanged.
                                @Override
                                public void onCancel() {
                                    // 取消
                                }
                            });
                } else if(tag == OnEventConstant.PHOTOSELCET){
                    //编辑图片
                    Intent intent = new Intent(MyPhotoActivity.this.context,PhotoDetailActivity.class);
                    // The whole adapter list is sent as JSON, and photo_id_position is an index
                    // into that same list.
                    intent.putExtra("photo_modles",new Gson().toJson(photoAdapter.getDataSource()));
                    intent.putExtra("photo_id_position",position);
                    MyPhotoActivity.this.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reruns the initial request; dealResult clears the old items, so nothing is kept from the
        // previous load.
        getP().getMyPhoto();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void logoutTokenError() {

    }

    /**
     * Stops the spinners in the same way dealResult does but leaves the grid contents as they are.
     */
    public void stopRefreshView() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public MyPhotoPresent newP() {
        return new MyPhotoPresent();
    }

    @Override
    public String getBarTitle() {
        return "我的相册";
    }
}
