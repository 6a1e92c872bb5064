/*
 * Glide helpers that fill an ImageView from a URL. Two methods show a fallback drawable at once,
 * then start a disk-cached load that puts the same drawable back if the load fails, and the circle
 * variant also crops and transforms the image. The third method loads an uncached bitmap through a
 * callback target. One lazily created instance serves all callers and holds no state.
 */
package com.xx.specialguests.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xx.specialguests.R;

@SuppressLint("NewApi")
public class ImageLoadManager {
    private static ImageLoadManager instance;
    private ImageLoadManager() {};
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ImageLoadManager getInstant() {
        if (instance == null) {
            instance = new ImageLoadManager();
        }
        return instance;
    }

    /**
     * 加载正常图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param rourceId  加载错误时显示
     */
    public void displayHeadImageView(Context context, ImageView imageView, String url, int rourceId) {
        // A resource id of 0 means none was given, so the launcher background drawable serves as
        // both placeholder and error image.
        if (rourceId == 0)
            rourceId = R.drawable.ic_launcher_background;
        // Setting the drawable first makes the view show it at once instead of an old image while
        // Glide works. For a null or empty URL it stays as the final image.
        imageView.setImageResource(rourceId);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(rourceId);
        } else {
            // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk,
            // and error(rourceId) shows the fallback again if loading fails.
            RequestOptions options = new RequestOptions().error(rourceId).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param rourceId  加载错误时显示
     * @param transformation 转换
     */
    public void displayHeadImageViewCircle(Context context, ImageView imageView, String url, int rourceId, Transformation transformation) {
        if (rourceId == 0)
            rourceId = R.drawable.ic_launcher_background;
        imageView.setImageResource(rourceId);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(rourceId);
        } else {
            // Transformations in the list run in the given order, so the caller's transformation
            // is applied to the output of CenterCrop.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                            .transforms(new CenterCrop(), transformation)
                    .error(rourceId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(url).apply(options).into(imageView);

        }
    }


    /**
     * 加载网络图片到Imageview
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void loadBitmapIntoScaleView(Context context, String url, ImageView imageView) {
        // Skips the disk cache, so each call downloads again. The bitmap goes to a callback
        // instead of being bound to the view, so the view keeps its previous content until one of
        // the callbacks runs.
        Glide.with(context).asBitmap()
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_launcher_background));
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
            }
        });

    }
}
