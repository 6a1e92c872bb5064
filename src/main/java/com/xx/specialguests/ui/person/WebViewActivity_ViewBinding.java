/*
 * Fills the message screen's progress bar, web view, title and time fields with views looked up by
 * id from a root view, and nulls all four on unbind. Each lookup throws immediately, naming the
 * field, if the id is missing or the view has another type, so the layout must hold every id. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.xx.specialguests.ui.person;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;
import com.xx.specialguests.widget.SwapshopWebView;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws, since the first one has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.progressBar = null;
            target.webView = null;
            target.title = null;
            target.time = null;
            super.unbind();
        }
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        super(target, source);
        this.target = target;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.tt_activity_webview_progressbar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.tt_activity_webview, "field 'webView'", SwapshopWebView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }
}
