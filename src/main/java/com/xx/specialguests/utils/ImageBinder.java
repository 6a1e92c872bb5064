/*
 * Binder subclass wrapping one Bitmap, fixed at construction and read back through getBitmap.
 */
package com.xx.specialguests.utils;

import android.graphics.Bitmap;
import android.os.Binder;

public class ImageBinder extends Binder {
    private Bitmap bitmap = null;

    public ImageBinder(Bitmap bitmap) {
        super();
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }
}
