/*
 * Every constructor sends the Context through createSafeContext before WebView gets it, so only
 * Android 5.0 and 5.1 receive a replacement context and other versions use the caller's context
 * unchanged.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class VivoWebView extends WebView {

    public VivoWebView(Context context) {
        super(createSafeContext(context));
    }

    public VivoWebView(Context context, AttributeSet attrs) {
        super(createSafeContext(context), attrs);
    }

    public VivoWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createSafeContext(context), attrs, defStyleAttr);
    }

    /**
     * 在 Android 5.0/5.1 上，使用一个新的 Configuration 创建用于构造 WebView 的 Context。
     */
    private static Context createSafeContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // The new context is backed by a default Configuration, not the caller's current one.
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
