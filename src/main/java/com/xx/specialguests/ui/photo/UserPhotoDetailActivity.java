/*
 * A full-screen viewer for a user's photos, passed in as a JSON list under the intent extra
 * "user_photo_modles" and decoded with Gson. Each page holds a zoomable image, and tapping it
 * closes the screen. Page changes update currentPosition, and then the header counter and caption
 * text. Share and download both read currentPosition. Share opens ShareDialog and hands the
 * current image and the logged-in user's image and name to ShareUtils. Download loads the bitmap
 * with Glide and writes it into the gallery through saveBitmap or saveSignImage. A rightward drag
 * on the first page also closes the screen.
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
import android.view.MotionEvent;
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
import com.xx.specialguests.modle.UserPhotoInfo;
import com.xx.specialguests.present.photo.PhotoDetailPresent;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.ui.utils.ShareUtils;
import com.xx.specialguests.utils.DateUtil;
import com.xx.specialguests.utils.ImageLoadManager;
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
import java.util.List;

public class UserPhotoDetailActivity extends BaseActivity<PhotoDetailPresent> implements ViewPager.OnPageChangeListener {

    /**
     * Measured in raw screen pixels, against the distance from downX to the current finger
     * position.
     */
    protected static final float SWIPE_THRESHOLD = 50;

    /**
     * Set by dispatchTouchEvent on each ACTION_DOWN and read by the pager's touch listener on
     * ACTION_MOVE.
     */
    private float downX = 0;
    private float upX = 0;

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

    private String photoJson;

    private List<UserPhotoInfo> photoList;
    /**
     * Starts at the first photo and afterwards changes only in onPageSelected.
     */
    private int currentPosition = 0;

    @Override
    public PhotoDetailPresent newP() {
        return new PhotoDetailPresent();
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_user_photo_detail;
    }

    /**
     * Reads photoList in getCount, so it may be attached to the pager only after photoList has
     * been assigned, as initContainerView does.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 返回POSITION_NONE，刷新数据时会重新instantiateItem当前View
            return PagerAdapter.POSITION_NONE;
        }

        @SuppressLint("InflateParams")
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page gets a new TouchImageView, and tapping any photo closes the activity.
            ImageView photoView = new TouchImageView(context);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            if (photoList.size() == 0) {
                return photoView;
            }
            // Loads the image for this position into the view, which is then added to fill the
            // page.
            ImageLoadManager.getInstant().loadBitmapIntoScaleView(context, photoList.get(position).image, photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }
    };

    /**
     * Shows the 1-based position over the total in the header, and the current photo's content in
     * the caption.
     */
    private void updateIndicator() {
        if (!photoList.isEmpty()) {
            // The remainder, plus the correction for negatives, keeps pos within 0..size-1; for
            // example, currentPosition 2 with 5 photos gives the title "3/5".
            int pos = currentPosition % photoList.size();
            if (pos < 0) {
                pos += photoList.size();
            }
            int realPos = pos + 1;
            headerDetailView.setTitle(realPos + "/" + photoList.size());
            mark1.setText(photoList.get(currentPosition).content);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recording the start point here, at window level, means downX holds each gesture's start
        // before any child view sees the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        mBaseTitleLayout.setVisibility(View.GONE);
        // The list decoded here becomes photoList, so the pager, header and caption all show this
        // JSON's entries in order.
        photoJson = getIntent().getStringExtra("user_photo_modles");
        photoList = new ArrayList<>();
        photoList = new Gson().fromJson(photoJson, new TypeToken<List<UserPhotoInfo>>() {
        }.getType());
        headerDetailView.setLeftImage(R.mipmap.back_white);
        headerDetailView.setTextColor(Color.parseColor("#ffffff"));
        mPicListViewpager.setAdapter(pagerAdapter);
        // One page on each side of the current one is kept built.
        mPicListViewpager.setOffscreenPageLimit(1);
        mPicListViewpager.setCurrentItem(currentPosition);
        mPicListViewpager.addOnPageChangeListener(this);
        mPicListViewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    upX = motionEvent.getRawX();
                    // Closes only while the first photo is showing; for example, a press at x=100
                    // dragged to x=160 moves 60 pixels, more than the 50-pixel threshold, so the
                    // activity finishes.
                    if (upX - downX > SWIPE_THRESHOLD && currentPosition == 0) {
                        finish();
                    }
                }
                // Returning false lets the pager still handle the event, so ordinary swiping keeps
                // working.
                return false;
            }
        });
        headerDetailView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        updateIndicator();
        if (!photoList.isEmpty()) {
            mark1.setText(photoList.get(currentPosition).content);
        }
    }

    @Override
    public void initHeaderBar() {
        // All three gradient stops are black, so the status bar area gets a solid black
        // background.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{CommonUtils.getColor(this, R.color.black), CommonUtils.getColor(this, R.color.black), CommonUtils.getColor(this, R.color.black)});
        StatusBarUtil.setGradientDrawableForViewGroup(this, mLinearlayout, gradientDrawable, 0);
    }

    @Override
    public void logoutTokenError() {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // This keeps currentPosition in step with the pager, which share, download and the
        // indicator rely on.
        currentPosition = position;
        updateIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick({R.id.share, R.id.delete, R.id.down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share:
                ShareDialog shareDialog = new ShareDialog(context);
                shareDialog.setOnMoreListener(new ShareDialog.OnMoreListener() {
                    @Override
                    public void listener(int type) {
                        // The dialog's type changes only the last argument: 0 passes true, 1
                        // passes false, and any other type does nothing.
                        switch (type) {
                            case 0: {
                                ShareUtils.measureSize(UserPhotoDetailActivity.this, photoList.get(currentPosition).image, UserCache.getInstance().getLoginUserInfo().image, UserCache.getInstance().getLoginUserInfo().name, true);
                            }
                            break;
                            case 1: {
                                ShareUtils.measureSize(UserPhotoDetailActivity.this, photoList.get(currentPosition).image, UserCache.getInstance().getLoginUserInfo().image, UserCache.getInstance().getLoginUserInfo().name, false);
                            }
                            break;
                        }
                    }
                });
                shareDialog.showPopupWindow();
                break;
            case R.id.delete:
                break;
            case R.id.down:
                // Glide loads the bitmap asynchronously, and only when the load succeeds does
                // onResourceReady save it and show a result message.
                Glide.with(context).asBitmap().load(photoList.get(currentPosition).image).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The current date string from DateUtil becomes the file name.
                        if (saveBitmap(resource, DateUtil.getDate())) {
                            Toast("图片保存成功");
                            // saveBitmap shows the waiting dialog, so both outcomes dismiss it
                            // here.
                            dismissDialog();
                        } else {
                            Toast("图片保存失败");
                            dismissDialog();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows the waiting dialog; the caller must dismiss it. On Android Q and later the write goes
     * through MediaStore and saveSignImage's result is returned.
     */
    public boolean saveBitmap(Bitmap bitmap, String name) {
        showWaitingDialog();
        String path = "";
        // The brand check is case-sensitive for "xiaomi" but not for Huawei; those two brands save
        // into DCIM/Camera, and all others save directly into DCIM.
        if (Build.BRAND.equals("xiaomi")) { // 小米手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + name;
        } else if (Build.BRAND.equalsIgnoreCase("Huawei")) {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + name;
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + name;
        }
        // The path built above is used only by the branch for versions before Q.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveSignImage(name, bitmap);
        } else {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90; the file is registered with MediaStore only when compression
                // succeeds, and a failed compression fails the save.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    out.flush();
                    out.close();
                    //保存图片后发送广播通知更新数据库
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    } else {
                        // Adds the written file to the system image store under the given name.
                        MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), name, null);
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
            // Only a successful write reaches this point; the broadcast asks the media scanner to
            // index the new file, so it shows in the gallery.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            return true;
        }
    }


    /**
     * Writes the bitmap as a JPEG into a new MediaStore image entry under DCIM/. Returns whether
     * it was written; an entry that nothing was written into is removed.
     */
    public boolean saveSignImage(String filename, Bitmap bitmap) {
        Uri insertUri = null;
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later, the entry is placed by relative path under DCIM rather than by
                // an absolute file path.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
            } else {
                values.put(MediaStore.MediaColumns.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            values.put("mime_type", "image/JPEG");
            // When the insert returns null, nothing is written and the method falls through to
            // return false.
            insertUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (insertUri != null) {
                try (OutputStream out = getContentResolver().openOutputStream(insertUri)) {
                    // A null stream or a failed compression falls through to the cleanup below.
                    if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        out.flush();
                        out.close();
                        return true;
                    }
                }
            }
        } catch (Exception e) {

        }
        // This removes the empty entry created by the insert, so a failed save leaves nothing in
        // the gallery.
        if (insertUri != null) {
            getContentResolver().delete(insertUri, null, null);
        }
        return false;
    }
}
