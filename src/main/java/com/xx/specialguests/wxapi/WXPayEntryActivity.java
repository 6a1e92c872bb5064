package com.xx.specialguests.wxapi;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xx.specialguests.config.EventTag;

/**
 * WeChat returns here after a payment; the outcome goes on the bus as TAG_WX_PAY_OK (errCode 0) or
 * TAG_WX_PAY_ERROR, which OpenVipActivity waits for.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            BusProvider.getBus().post(new CommonEvent(EventTag.TAG_WX_PAY_OK));
        } else {
            BusProvider.getBus().post(new CommonEvent(EventTag.TAG_WX_PAY_ERROR));
        }
        finish();
    }
}
