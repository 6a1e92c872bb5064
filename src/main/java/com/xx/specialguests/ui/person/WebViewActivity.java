/*
 * Shows one system message inside a web view, with its title and time in two text views above it.
 * The message id comes from the launching Intent and is handed to the presenter's getweb. When a
 * MessagedetailBean reaches setWeb, its HTML content is rendered and its title and formatted
 * creation time fill the text views. A chrome client drives the progress bar from load progress,
 * and back steps through web history before closing the screen.
 */
package com.xx.specialguests.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.modle.MessagedetailBean;
import com.xx.specialguests.present.person.WebPresent;
import com.xx.specialguests.utils.DateUtil;
import com.xx.specialguests.widget.SwapshopWebView;

public class WebViewActivity extends BaseActivity<WebPresent> {
    @BindView(R.id.tt_activity_webview_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tt_activity_webview)
    SwapshopWebView webView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;

    private int webId;

    @Override
    public String getBarTitle() {
        return "";
    }

    /** Black title and back arrow on the light bar; the default white title would not show. */
    @Override
    protected int getToolbarStyle() {
        return 2;
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public WebPresent newP() {
        return new WebPresent();
    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        // An absent extra gives -1, which is still passed to getweb as it is.
        webId = getIntent().getIntExtra("web_id", -1);
        mHeaderView.setTitle("系统消息");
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
        // Runs after the chrome client is attached; the web view stays empty until setWeb receives
        // the message.
        getP().getweb(webId);
    }

    private void refresh() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            refresh();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; only with no earlier page does the activity close.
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

    /**
     * Fills the screen from one message: body in the web view, formatted time and title in the
     * text views.
     */
    public void setWeb(MessagedetailBean webBean) {
        // The body is given as an HTML string read as UTF-8 with no base or history URL, rather
        // than fetched by address.
        webView.loadDataWithBaseURL(null, webBean.content, "text/html", "utf-8", null);
        // The raw create_time is shown only after formatting by DateUtil.getTimeUnlock.
        time.setText(DateUtil.getTimeUnlock(webBean.create_time));
        title.setText(webBean.title);
    }
}
