/*
 * Shares content to WeChat through its open SDK, either a web link with a fixed logo thumbnail or
 * a bitmap rendered from an inflated share card. measureSize inflates the card at screen size and
 * passes it to layoutView. layoutView loads the share image, the avatar and an optional QR code
 * with Glide. The callback that brings the loaded count to three measures, lays out and captures
 * the view, and shareView sends the bitmap to a chat or to the timeline. Each send builds a new
 * API instance, registers the app, and sets or clears the static result handler on WXEntryActivity
 * before the request goes out.
 */
package com.xx.specialguests.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xx.specialguests.R;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.utils.ICallBack;
import com.xx.specialguests.utils.Util;
import com.xx.specialguests.widget.SelfAdaptionImageView;
import com.xx.specialguests.wxapi.WXEntryActivity;

public class ShareUtils {
    /**
     * Sends a link card. isFriend true targets a single chat (WXSceneSession) and false targets
     * the timeline; it is unboxed, so it must not be null.
     */
    public static void ShareWeb(Context context, String linlUrl, String title, String describe, Boolean isFriend,ICallBack iCallBack) {
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, null);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");

        WXWebpageObject webPage = new WXWebpageObject();
        // The static handler is cleared first and set only when iCallBack is given, so a handler
        // left by an earlier share is not carried into this one.
        WXEntryActivity.OnResultHandler = null;
        if (iCallBack!=null) {
            WXEntryActivity.OnResultHandler = iCallBack;
        }

        webPage.webpageUrl = linlUrl;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title =title;
        msg.description =describe;
        // The thumbnail is always the bundled logo1 mipmap, not an image taken from the page; it
        // is converted to bytes for thumbData.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo1);
        msg.thumbData = Util.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is "webpage" followed by the current time in milliseconds.
        req.transaction =buildTransactionId("webpage");
        req.message = msg;
        if (isFriend) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxAPI.sendReq(req);
    }

    /**
     * Captures the view into a white-backed bitmap and sends it. It is reached only after
     * layoutView has measured and laid out the view, because viewConversionBitmap reads the view's
     * current width and height.
     */
    private static void shareView(View view, Activity activity, Boolean isSession) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = viewConversionBitmap(view);
        view.destroyDrawingCache();
        if (isSession) {
            shareImageToSession(activity, bitmap);
        } else {
            shareImageToTimeline(activity, bitmap);
        }
    }

    /**
     * Fills the card's text and images and shares it once all three image slots are settled. Glide
     * results can arrive in any order, so each callback bumps the shared counter and only the path
     * that sees 3 runs the final measure, layout and share.
     */
    public static void layoutView(View view, int w, int h, String imgUrl, String imgHead, String nickname, Activity activity, Boolean isSession) {
        // Counts the three images (share image, avatar, QR code); the view is shared once all are loaded
        final int[] loadedCount = {0};
        // An initial layout at full screen size gives the view bounds before any image arrives.
        view.layout(0, 0, w, h);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        // Width is fixed to the screen width, while height may shrink to fit the content up to the
        // screen height. For example, on a 1080x2340 screen a card whose content needs 1600 px is
        // measured at 1080x1600.
        final int[] heightSpec = {View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST)};
        final SelfAdaptionImageView shareImage = view.findViewById(R.id.sharview);
        final ImageView headerImage = view.findViewById(R.id.header);
        final ImageView qrImage = view.findViewById(R.id.eqcode);
        TextView nameTv = view.findViewById(R.id.title);
        // The nickname is followed by a fixed suffix; a null nickname is printed as "null".
        nameTv.setText(nickname + "，来自《特别来宾》");

        Glide.with(activity)
                .asBitmap()
                .load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                shareImage.setImageBitmap(resource);
                loadedCount[0]++;
                // Re-measuring here, after the images are set, lets the card's height fit the
                // loaded bitmaps before capture.
                if (loadedCount[0] == 3) {
                    view.measure(widthSpec, heightSpec[0]);
                    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    shareView(view, activity, isSession);
                }
            }
        });
        Glide.with(activity)
                .asBitmap()
                .load(imgHead).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                // The counter is incremented before the check, the same way as in the share-image
                // callback.
                loadedCount[0]++;
                headerImage.setImageBitmap(resource);
                if (loadedCount[0] == 3) {
                    view.measure(widthSpec, heightSpec[0]);
                    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    shareView(view, activity, isSession);
                }
            }
        });
        // With no cached QR code, the slot stays empty and counts as settled at once. If both
        // Glide loads already finished, this branch is the one that triggers the share.
        if (UserCache.getInstance().getQRCode() != null) {
            Glide.with(activity)
                    .asBitmap()
                    .load(UserCache.getInstance().getQRCode())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            loadedCount[0]++;
                            qrImage.setImageBitmap(resource);
                            if (loadedCount[0] == 3) {
                                view.measure(widthSpec, heightSpec[0]);
                                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                                shareView(view, activity, isSession);
                            }
                        }
                    });
        } else {

            loadedCount[0]++;
            if (loadedCount[0] == 3) {
                view.measure(widthSpec, heightSpec[0]);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                shareView(view, activity, isSession);
            }
        }
    }

    /**
     * Inflates the share card with no parent and uses the display's pixel size as the bounds. For
     * example, a 1080x2340 display passes w=1080 and h=2340 to layoutView.
     */
    public static void measureSize(Activity activity, String imgUrl, String imgHead, String nickname, Boolean isSession) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_share_view, null);
        WindowManager windowManager = activity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int w = outMetrics.widthPixels;
        int h = outMetrics.heightPixels;
        layoutView(view, w, h, imgUrl, imgHead, nickname, activity, isSession);
    }

    /**
     * Sends a bitmap as an image message to a single chat. The result handler is cleared, so no
     * handler is registered for this share.
     */
    public static void shareImageToSession(Activity activity, Bitmap bmp) {
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(activity, null);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");

        WXImageObject imageObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        WXEntryActivity.OnResultHandler = null;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        wxAPI.sendReq(req);
    }

    /**
     * Sends the same image message to the timeline, also with the handler cleared; the overload
     * below takes a callback.
     */
    public static void shareImageToTimeline(Activity activity, Bitmap bmp) {
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(activity, null);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");

        WXImageObject imageObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        WXEntryActivity.OnResultHandler = null;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxAPI.sendReq(req);
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size. The view must already have
     * a non-zero width and height from a layout, since createBitmap rejects zero sizes.
     */
    public static Bitmap viewConversionBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }



    /**
     * Builds a request id from the type prefix and the current time in milliseconds, for example
     * "img" followed by the millisecond count. A null type yields only the digits.
     */
    private static String buildTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * A timeline image share that, unlike the two-argument overload, registers iCallBack as the
     * WXEntryActivity result handler when it is non-null.
     */
    public static void shareImageToTimeline(Activity activity, Bitmap bmp, ICallBack iCallBack) {
        IWXAPI wxAPI = WXAPIFactory.createWXAPI(activity, null);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");

        WXImageObject imageObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;

        WXEntryActivity.OnResultHandler = null;
        if (iCallBack !=null){
            WXEntryActivity.OnResultHandler =iCallBack;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxAPI.sendReq(req);
    }
}
