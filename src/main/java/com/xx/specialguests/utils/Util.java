package com.xx.specialguests.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {
    private static final int MAX_THUMB_BYTES = 32 * 1024;

    /**
     * JPEG bytes under 32 KB (WeChat's thumbnail limit): the quality drops first, then the size
     * halves until the result fits. The given bitmap is recycled when needRecycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap src = bmp;
        int quality = 90;
        while (true) {
            out.reset();
            src.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() < MAX_THUMB_BYTES) break;
            if (quality > 30) {
                quality -= 20;
            } else {
                Bitmap smaller = Bitmap.createScaledBitmap(src, Math.max(1, src.getWidth() / 2),
                        Math.max(1, src.getHeight() / 2), true);
                if (src != bmp) src.recycle();
                src = smaller;
            }
        }
        if (src != bmp) src.recycle();
        if (needRecycle) bmp.recycle();
        return out.toByteArray();
    }
}
