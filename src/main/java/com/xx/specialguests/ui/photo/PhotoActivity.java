/*
 * Lets the user place stickers over a photo and then hands the combined picture to
 * PutPhotoActivity. initData takes a LocalMedia from the "photo" bundle, decodes its file in the
 * background, sampled against half the screen's width and height, and shows it in the zoomable
 * image view. Picking a sticker in StickerDialog adds an asset bitmap to the sticker view and
 * switches to sticker mode. The go button starts ApplyStickersTask, whose handleImage draws every
 * sticker onto the canvas StickerTask supplies and whose onPostResult starts PutPhotoActivity with
 * the result. Back in sticker mode discards the stickers instead of closing, and an upload success
 * or failure event closes the screen.
 */
package com.xx.specialguests.ui.photo;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.CommonEvent;

import com.luck.picture.lib.entity.LocalMedia;
import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.ui.utils.BitmapUtils;
import com.xx.specialguests.utils.ImageBinder;
import com.xx.specialguests.widget.editimage.StickerTask;
import com.xx.specialguests.widget.editimage.view.StickerItem;
import com.xx.specialguests.widget.editimage.view.StickerView;
import com.xx.specialguests.widget.editimage.view.imagezoom.ImageViewTouch;
import com.xx.specialguests.widget.editimage.view.imagezoom.ImageViewTouchBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

public class PhotoActivity extends BaseActivity {

    public static final int MODE_NONE = 0;
    public static final int MODE_STICKERS = MODE_NONE + 1;    // 贴图层模式
    public String filePath;
    @BindView(R.id.image_main)
    public ImageViewTouch imageMain;

    @BindView(R.id.sticker_panel)
    StickerView mStickerView;
    @BindView(R.id.go)
    ImageView go;
    @BindView(R.id.select)
    ImageView select;
    @BindView(R.id.back)
    ImageView back;

    StickerDialog stickerDialog = null;
    /**
     * Becomes MODE_STICKERS when a sticker is picked and returns to MODE_NONE on go or backToMain;
     * both back paths read it.
     */
    public int mode = MODE_NONE;
    /**
     * The bitmap on screen; changeMainBitmap replaces it, and applyStickers hands it to the
     * sticker task as the base image.
     */
    private Bitmap mainBitmap;
    /**
     * Only the latest load and sticker tasks are kept; starting a new one cancels the previous one
     * first.
     */
    private LoadImageTask loadTask;
    private ApplyStickersTask stickerTask;
    // 屏幕宽高的一半，用于采样加载图片
    private int halfWidth;
    private int halfHeight;

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void logoutTokenError() {

    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        mBaseTitleLayout.setVisibility(View.GONE);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, a 1080 by 2340 display gives sampling bounds of 540 and 1170.
        halfWidth = dm.widthPixels / 2;
        halfHeight = dm.heightPixels / 2;
        // Requires a bundle extra named "photo" that holds a LocalMedia under the same key; the
        // path from getCutPath is the one loaded.
        Bundle bundle = getIntent().getBundleExtra("photo");
        LocalMedia localMedia = (LocalMedia) bundle.get("photo");
        filePath = localMedia.getCutPath() ;
        loadImage(filePath);
        // Created once per screen; each chosen path names an asset that loadAssetBitmap opens.
        stickerDialog = new StickerDialog(context);
        stickerDialog.setSelectStickerListener(new StickerDialog.SelectStickerListener() {
            @Override
            public void selectPath(String path) {
                // Each pick adds another sticker; none are removed until backToMain or a finished
                // apply clears the view.
                mStickerView.addBitImage(loadAssetBitmap(path));
                mode = MODE_STICKERS;
            }
        });
    }

    public void loadImage(String filepath) {
        // The older load is cancelled so its result cannot arrive after the new one's.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        this.loadTask = new LoadImageTask();
        loadTask.execute(filepath);
    }

    public void applyStickers() {
        if (stickerTask != null) {
            stickerTask.cancel(true);
        }
        stickerTask = new ApplyStickersTask(this);
        stickerTask.execute(mainBitmap);
    }

    public void backToMain() {
        mode = MODE_NONE;
        mStickerView.clear();
    }

    /**
     * 设置主界面显示的图片
     *
     * @param bitmap
     */
    public void changeMainBitmap(Bitmap bitmap, boolean isRecycle) {
        if (bitmap == null)
            return;
        // Only a different bitmap object is swapped in and refitted to the screen; passing the one
        // already shown changes nothing, and null is dropped above.
        if (mainBitmap == null || mainBitmap != bitmap) {
            mainBitmap = bitmap;
            imageMain.setImageBitmap(mainBitmap);
            imageMain.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        }
    }

    /**
     * 加载图片任务
     *
     */
    private final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs off the main thread; params[0] is the path passed to loadImage.
            return BitmapUtils.getSampledBitmap(params[0], halfWidth, halfHeight);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null decode result is dropped by changeMainBitmap, so the previous image stays.
            changeMainBitmap(result, false);
        }
    }

    private final class ApplyStickersTask extends StickerTask {

        public ApplyStickersTask(PhotoActivity context) {
            super(context);
        }

        @Override
        public void handleImage(Canvas canvas, Matrix m) {
            // Stickers are drawn in the map's own iteration order, and each one drawn later covers
            // those before it.
            LinkedHashMap<Integer, StickerItem> addItems = mStickerView.getBank();
            for (Integer id : addItems.keySet()) {
                StickerItem item = addItems.get(id);
                // Appends m after the sticker's current transform, changing the stored matrix
                // itself rather than a copy.
                item.matrix.postConcat(m);
                canvas.drawBitmap(item.bitmap, item.matrix, null);
            }
        }

        @Override
        public void onPostResult(Bitmap result) {
            // The stickers are now part of result, so the overlay is cleared before the combined
            // image is shown.
            mStickerView.clear();
            changeMainBitmap(result, true);
            Intent intent = new Intent(PhotoActivity.this.context, PutPhotoActivity.class);
            Bundle bundle = new Bundle();
            // On API levels below 18 the bundle stays empty, so PutPhotoActivity starts without
            // the bitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                bundle.putBinder("bitmap", new ImageBinder(result));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts in to the event bus so onMessageEvent receives the upload events.
        return true;
    }

    /**
     * 接收eventbus发送的事件，收到指定tag时关闭页面
     *
     * @param event
     */
    @Override
    public void onMessageEvent(CommonEvent event) {
        super.onMessageEvent(event);
        // Either a stored or a failed upload closes this screen.
        if (event.getTag() == EventTag.TAG_PUTPHOTO_SUCCESS || event.getTag() == EventTag.TAG_PUTPHOTO_FAIL) {
            finish();
        }
    }

    /**
     * Returns null when the asset cannot be opened or decoded; an IOException is only printed.
     */
    private Bitmap loadAssetBitmap(String path) {
        AssetManager am = getResources().getAssets();
        InputStream is = null;
        Bitmap b = null;
        try {
            is = am.open(path);
            b = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.back, R.id.go, R.id.select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // In sticker mode the back button discards the stickers and stays on the screen;
                // otherwise it closes it.
                if (mode == MODE_STICKERS) {
                    backToMain();
                } else
                    finish();
                break;
            case R.id.go:
                // Mode is reset before the task runs, so a back press while it works closes the
                // screen rather than clearing stickers.
                mode = MODE_NONE;
                applyStickers();
                break;
            case R.id.select:
                stickerDialog.showPopupWindow();       //贴纸
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mode == MODE_STICKERS) {
            backToMain();
        } else
            super.onBackPressed();
    }
}
