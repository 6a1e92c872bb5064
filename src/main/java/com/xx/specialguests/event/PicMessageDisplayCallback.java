/*
 * Callback handed the Bitmap once a picture message has been loaded for display.
 */
package com.xx.specialguests.event;

import android.graphics.Bitmap;

/**
 * 描述： 图片消息获取bitmap回调
 */

public interface PicMessageDisplayCallback {

    void onDisplayComplete(Bitmap bmp);
}
