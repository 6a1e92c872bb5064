/*
 * Shows a web page whose address and type come from the launching Intent, titling the header by
 * the type and loading the address into the web view once the views are set up. A chrome client
 * drives the progress bar from load progress. The back key steps back through the web view's
 * history before leaving the screen, and a result for request code 1000 reloads the same address.
 */
package com.xx.specialguests.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.present.person.WebPresent;
import com.xx.specialguests.widget.VivoWebView;

public class WebView2Activity extends BaseActivity<WebPresent> {
    /**
     * Overwritten from the "web_type" extra in initContainerView; an absent extra gives -1, which
     * matches neither title branch.
     */
    private int webType = 0;
    @BindView(R.id.tt_activity_webview_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tt_activity_webview)
    VivoWebView webView;
    private String url;

    @Override
    public String getBarTitle() {
        return "";
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_webview1;
    }

    @Override
    public WebPresent newP() {
        return null;
    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        // Read once here and reused by every later loadPage call, including reloads from
        // onActivityResult.
        url = getIntent().getStringExtra("web_url");
        webType = getIntent().getIntExtra("web_type", -1);
        // Type 0 titles the header as the user agreement and type 1 as the privacy policy; any
        // other value, including the -1 default, leaves the header title as it was.
        if (webType == 0) {
            mHeaderView.setTitle("用户协议");
        } else if (webType == 1) {
            mHeaderView.setTitle("隐私政策");
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is set to GONE; a later load shows it again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.VISIBLE != progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Loading starts only after the chrome client is set, so the first progress callbacks
        // already reach the bar.
        loadPage();
    }

    private void loadPage() {
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 reloads the page; other results go to the superclass alone.
        if (requestCode == 1000) {
            loadPage();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; only when there is no earlier page does the activity
        // handle back itself and close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }


    @Override
    public void logoutTokenError() {

    }
}
