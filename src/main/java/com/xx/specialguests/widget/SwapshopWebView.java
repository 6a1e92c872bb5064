/*
 * Extends a JS-bridge WebView that loads a page, answers bridge calls, hands downloads to an
 * external app and shares vertical drags with an outer scrolling container. Both constructors pass
 * the context through getFixedContext, and setup configures mixed content, caching, zoom, viewport
 * and the download listener. loadUrl(String, BaseActivity) stores the URL and activity, starts the
 * load and then registers bridge handlers. onScrollChanged records the vertical offset that
 * onTouchEvent reads to decide when the outer container may take a downward drag.
 */
package com.xx.specialguests.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.xx.specialguests.base.view.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SwapshopWebView extends BridgeWebView {

    private BaseActivity activity;
    private Map<String, CallBackFunction> callbackMap = new HashMap<>();

    private Context context;
    private String url;

    private boolean intercept = true;
    private float touchDownX;
    public float touchDownY;

    private ObserveScrollView.ScrollListener scrollListener;
    private int scrollY;
    private boolean loaded = false;


    public SwapshopWebView(Context context) {
        // Delegates to the two-argument constructor, so setup runs for this one too.
        this(getFixedContext(context), null);
    }

    private void startLoading() {
        loaded = true;
        super.loadUrl(url);
        initJsBridge();
    }

    //Android 21到22上改用新建配置的上下文
    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        // On any version outside that range the context is returned unchanged.
        return context;
    }

    public void initJsBridge() {
        // The default handler takes bridge messages with no registered name; urlJump payloads are
        // parsed as a JSON object, and a malformed one only prints a stack trace.
        setDefaultHandler(new DefaultHandler());
        registerHandler("urlJump", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject obj = new JSONObject(data);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void loadUrl(String url, BaseActivity activity) {
        this.activity = activity;
        this.url = url;
        startLoading();
    }

    public SwapshopWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        setup(getFixedContext(context));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The offset is stored before forwarding, so the touch handler sees 0 only when the page
        // is at its very top.
        scrollY = t;
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != this.scrollListener) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(intercept){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The request goes to the grandparent, not the direct parent, so the outer
                    // container is expected two levels up.
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    touchDownY = event.getY();
                    touchDownX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float y = event.getY() - touchDownY;
                    float x = event.getX() - touchDownX;
                    // Example: with scrollY 0 and the finger 30 px below its down point, y is 30,
                    // so the grandparent may intercept again and handle the pull; any drag while
                    // scrolled down stays with the page.
                    if(y > 0 && scrollY==0){
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setScrollListener(ObserveScrollView.ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void setup(Context context) {
        this.context = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //用于下载文件
        setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // Only http and https links are handed on; other or missing schemes are dropped
                // silently.
                if (scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // NEW_TASK is needed because the stored context need not be an Activity; if no app
                // handles the link, the exception is only printed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    SwapshopWebView.this.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // Every load skips the cache and goes to the network.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }


        // 设置可以支持缩放
        getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        getSettings().setBuiltInZoomControls(true);
        //隐藏缩放控件
        getSettings().setDisplayZoomControls(false);

        // Together with overview mode below, wide pages are scaled to fit the screen width when
        // first shown.
        getSettings().setUseWideViewPort(true);

        //缩放至屏幕的大小
        getSettings().setLoadWithOverviewMode(true);

    }
}
