/*
 * Fills the activity's progress bar and web view fields with views looked up by id, and nulls them
 * again on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * one searches the given root. Each lookup throws at once if the id is absent or the view has
 * another type.
 */
package com.xx.specialguests.ui.person;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity_ViewBinding;
import com.xx.specialguests.widget.VivoWebView;

public class WebView2Activity_ViewBinding extends BaseActivity_ViewBinding {
    private WebView2Activity target;

    @UiThread
    public WebView2Activity_ViewBinding(WebView2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        WebView2Activity target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.progressBar = null;
            target.webView = null;
            super.unbind();
        }
    }

    @UiThread
    public WebView2Activity_ViewBinding(WebView2Activity target, View source) {
        super(target, source);
        this.target = target;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.tt_activity_webview_progressbar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.tt_activity_webview, "field 'webView'", VivoWebView.class);
    }
}
