/*
 * Receives the intents WeChat sends back to the app and lets the SDK's handleIntent turn them into
 * onReq or onResp calls on this activity. A response goes to the static callback, and the screen
 * then finishes, as it also does for requests and for intents the SDK turns down.
 */
package com.xx.specialguests.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xx.specialguests.utils.ICallBack;

/**
 * WeChat returns here after a share; the response goes to OnResultHandler, set by ShareUtils.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static, so it is shared by every instance; when it is null the response is dropped, but the
     * screen still finishes.
     */
    public static ICallBack OnResultHandler;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as ShareUtils.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // A false return means the SDK dispatched nothing, so finishing here stops a blank screen
        // from staying open.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so a later getIntent sees this one and not the intent that
        // created the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (OnResultHandler != null) {
            OnResultHandler.Call(resp);
        }
        finish();
    }
}
