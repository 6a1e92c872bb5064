/*
 * Shows a swipeable pager of photos passed in as JSON, with a page counter and a caption, and lets
 * the user delete, save or share the photo on screen. initContainerView parses the list, keeps
 * only beans whose tag is -1, wires the adapter and page listener, then fills the header.
 * photoList and currentPosition are the state shared by the pager, the header and every button
 * handler. Deleting goes through the presenter, which calls back deteleSuccess to shrink the list
 * and rebuild the pages. Saving fetches the bitmap with Glide and hands it to saveBitmap, which on
 * API 29 and up passes it on to saveSignImage's MediaStore insert.
 */
package com.xx.specialguests.ui.photo;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.utils.StatusBarUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.modle.PhotoBean;
import com.xx.specialguests.present.photo.PhotoDetailPresent;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.ui.utils.ShareUtils;
import com.xx.specialguests.utils.DateUtil;
import com.xx.specialguests.utils.ImageLoadManager;
import com.xx.specialguests.widget.DeteleDialog;
import com.xx.specialguests.widget.ExtendedViewPager;
import com.xx.specialguests.widget.HeaderView;
import com.xx.specialguests.widget.ShareDialog;
import com.xx.specialguests.widget.TouchImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoDetailActivity extends BaseActivity<PhotoDetailPresent> implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewpager)
    ExtendedViewPager mPicListViewpager;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.down)
    ImageView down;
    @BindView(R.id.headerDetailView)
    HeaderView headerDetailView;
    @BindView(R.id.mark1)
    TextView mark1;
    /**
     * Raw JSON array from the intent; it is read once to build photoList.
     */
    private String photoModelsJson;
    /**
     * Photos backing the pager; the adapter's count, the header and every action index into it.
     */
    private List<PhotoBean> photoList;
    /**
     * Index of the page on screen, first taken from the intent and then kept current by
     * onPageSelected.
     */
    private int currentPosition = 0;

    @Override
    public PhotoDetailPresent newP() {
        return new PhotoDetailPresent();
    }

    @Override
    public String getBarTitle() {
        // No title here; the base title layout is hidden in initContainerView and headerDetailView
        // shows the counter instead.
        return null;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        mBaseTitleLayout.setVisibility(View.GONE);
        photoModelsJson = getIntent().getStringExtra("photo_modles");
        // A missing extra leaves the position at -1.
        currentPosition = getIntent().getIntExtra("photo_id_position", -1);
        photoList = new ArrayList<>();
        photoList = new Gson().fromJson(photoModelsJson, new TypeToken<List<PhotoBean>>() {
        }.getType());
        // Drops every bean whose tag is not -1, removing through the iterator so that changing the
        // list inside the loop does not throw ConcurrentModificationException.
        for (Iterator<PhotoBean> iterator = photoList.iterator(); iterator.hasNext(); ) {
            PhotoBean photoBean = iterator.next();
            if (photoBean.tag != -1) {
                iterator.remove();
            }

        }
        headerDetailView.setLeftImage(R.mipmap.back_white);
        headerDetailView.setTextColor(Color.parseColor("#ffffff"));
        // The adapter must be set before setCurrentItem, because ViewPager ignores the jump while
        // it has no adapter and clamps the item to the adapter's count.
        mPicListViewpager.setAdapter(pagerAdapter);
        // Keeps one page on each side alive, so at most three TouchImageViews exist at once.
        mPicListViewpager.setOffscreenPageLimit((1));
        mPicListViewpager.setCurrentItem(currentPosition);
        // The listener is added after the jump, so the first page gets no onPageSelected call;
        // refreshPageInfo below fills the header for it instead.
        mPicListViewpager.addOnPageChangeListener(this);
        headerDetailView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoDetailActivity.this.finish();
            }
        });
        refreshPageInfo();
        mark1.setText(photoList.get(currentPosition).content);
    }

    /**
     * Creates one TouchImageView per page when the pager asks for it and removes it when the pager
     * discards it. It reads photoList directly, so notifyDataSetChanged must follow any change to
     * the list.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return photoList.size();
        }

        @SuppressLint("InflateParams")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView imageView = new TouchImageView(context);
            // With an empty list the view is returned without being added to the container.
            if (photoList.size() == 0) {
                return imageView;
            }
            ImageLoadManager.getInstant().loadBitmapIntoScaleView(context, photoList.get(position).image, imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            return imageView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every live page, so
            // after a delete the remaining photos show in their new slots rather than as old
            // views.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, as returned by instantiateItem.
            return view == object;
        }

    };

    /**
     * Writes a 1-based counter and the caption of the current photo. The modulo and the sign fix
     * keep the counter in range: with 5 photos and index 7, 7 % 5 = 2 and the title reads 3/5;
     * index -1 gives -1, then 4, and the title reads 5/5.
     */
    private void refreshPageInfo() {
        if (!photoList.isEmpty()) {
            int num = currentPosition % photoList.size();
            if (num < 0) {
                num = num + photoList.size();
            }
            num = num + 1;
            headerDetailView.setTitle(num + "/" + photoList.size());
            mark1.setText(photoList.get(currentPosition).content);
        }
    }

    /**
     * Called once the presenter has deleted the photo. The bean is removed by equals(). When the
     * last page goes, the pager selects the new last one through onPageSelected; with no photo
     * left the screen closes, as every action here reads the current photo.
     */
    public void deteleSuccess(PhotoBean photo) {
        Toast("删除成功");
        photoList.remove(photo);
        // Must follow the removal so that the pager's count and its rebuilt pages match the
        // shorter list.
        pagerAdapter.notifyDataSetChanged();
        refreshPageInfo();
        if (photoList.isEmpty()) {
            finish();
        }
    }

    @Override
    public void logoutTokenError() {

    }

    @Override
    public void initHeaderBar() {
        // Three identical black stops give a solid black drawable, which StatusBarUtil applies to
        // the base class's mLinearlayout.
        GradientDrawable dra = new GradientDrawable(GradientDrawable.Orientation.BL_TR,
                new int[]{CommonUtils.getColor(this, R.color.black), CommonUtils.getColor(this, R.color.black),
                        CommonUtils.getColor(this, R.color.black)});
        StatusBarUtil.setGradientDrawableForViewGroup(this, mLinearlayout, dra, 0);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPosition in step with the visible page, since delete, save and share all
        // read it.
        currentPosition = position;
        refreshPageInfo();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick({R.id.delete, R.id.down, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // The presenter is only called when the dialog reports flag 1; any other flag does
                // nothing.
                DeteleDialog deteleDialog = new DeteleDialog(context, "确定删除该张图片吗？", "确定");
                deteleDialog.setOnMoreListener(new DeteleDialog.OnCommonListener() {

                    @Override
                    public void listener(int flag) {
                        if (flag == 1) {
                            // photoList is not changed here; deteleSuccess removes the bean
                            // afterwards.
                            getP().deteltPhoto(photoList.get(currentPosition));
                        }
                    }
                });
                deteleDialog.showPopupWindow();
                break;
            case R.id.down:
                // Glide decodes the current photo's image into a Bitmap asynchronously and calls
                // onResourceReady on the main thread, where saveBitmap writes it.
                Glide.with(context)
                        .asBitmap()
                        .load(photoList.get(currentPosition).image)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                                //这边拿到bitmap
                                if (saveBitmap(bitmap, DateUtil.getDate())) {
                                    Toast("图片保存成功");
                                    dismissDialog();
                                } else {
                                    Toast("图片保存失败");
                                    dismissDialog();
                                }
                            }
                        });
                break;
            case R.id.share:
                ShareDialog shareDialog = new ShareDialog(context);
                shareDialog.setOnMoreListener(new ShareDialog.OnMoreListener() {
                    @Override
                    public void listener(int flag) {
                        // Flags 0 and 1 both pass the photo URL and the logged-in user's avatar
                        // and name to ShareUtils.measureSize and differ only in the last boolean;
                        // any other flag does nothing.
                        switch (flag) {
                            case 0:

                                ShareUtils.measureSize(PhotoDetailActivity.this, photoList.get(currentPosition).image,
                                        UserCache.getInstance().getLoginUserInfo().image,
                                        UserCache.getInstance().getLoginUserInfo().name, true);

                                break;
                            case 1:
                                ShareUtils.measureSize(PhotoDetailActivity.this, photoList.get(currentPosition).image,
                                        UserCache.getInstance().getLoginUserInfo().image,
                                        UserCache.getInstance().getLoginUserInfo().name, false);
                                break;
                        }
                    }
                });
                shareDialog.showPopupWindow();
                break;
        }
    }

    /**
     * fileName names the file. On API 29+ this returns saveSignImage's result. Below 29 it
     * writes a JPEG at quality 90 into a brand-dependent folder.
     */
    public boolean saveBitmap(Bitmap bitmap, String fileName) {
        // The caller dismisses this dialog once the method returns.
        showWaitingDialog();
        String storagepath = "";
        String brand = Build.BRAND;
        // Two brand values put the file under DCIM/Camera/ and every other brand under DCIM/; the
        // first comparison is case-sensitive, the second is not.
        if (brand.equals("xiaomi")) {
            storagepath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        } else if (brand.equalsIgnoreCase("Huawei")) {
            storagepath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        } else {
            storagepath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName;
        }

        // 2.1大于或等于29频道走这边
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveSignImage(fileName, bitmap);
        }
        File f = new File(storagepath);
        // Deleting first means that saving under a name already used replaces the old file.
        if (f.exists()) {
            f.delete();
        }
        // try-with-resources closes the stream on every path, including the early returns.
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                } else {
                    // Registers the written file with the gallery through the MediaStore helper.
                    MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), fileName, null);
                }
            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            Log.e("FileNotFoundException", "FileNotFoundException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            Log.e("IOException", "IOException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            Log.e("IOException", "IOException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        }
        // The media scanner is asked to index the file only after a successful write.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + storagepath)));

        return true;
    }

    /**
     * Inserts a MediaStore row named fileName under DCIM/, then streams a JPEG at quality 90 into
     * it. Returns whether it was written; a row that nothing was written into is removed.
     */
    public boolean saveSignImage(String fileName, Bitmap bitmap) {
        // Declared outside the try so that the cleanup below can still see a row inserted before a
        // failure.
        Uri insertUri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            // saveBitmap only calls this on API 29 and up, so from there only the RELATIVE_PATH
            // branch runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
            } else {
                values.put(MediaStore.Images.Media.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/" + "JPEG");
            insertUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                // A null Uri means the insert created no row, so there is nothing to write into or
                // delete.
                if (insertUri != null) {
                    try (OutputStream out = getContentResolver().openOutputStream(insertUri)) {
                        // A null stream or a failed compress falls through to the delete below.
                        if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                            out.flush();
                            out.close();
                            return true;
                        }
                    }
                }

            } catch (Exception e) {

            }
        } catch (Exception e) {

        }
        if (insertUri != null) {
            getContentResolver().delete(insertUri, null, null);
        }
        return false;
    }
}
