// Stand-in for the XDroidMvp fork's StatusBarUtil.
package cn.droidlover.xdroidmvp.mvp.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class StatusBarUtil {

    /** Paints the drawable behind the header group. */
    public static void setGradientDrawableForViewGroup(Activity activity, ViewGroup group, Drawable drawable, int alpha) {
        group.setBackground(drawable);
    }

    /** Dark (true) or light status-bar icons; returns 1 when applied (M and later), else 0. */
    public static int StatusBarLightMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return 1;
    }
}
