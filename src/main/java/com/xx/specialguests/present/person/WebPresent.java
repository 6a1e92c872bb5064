/*
 * Loads one news item by its id for WebViewActivity. On S_OK, the data field is parsed into a
 * MessagedetailBean and handed to setWeb. Two read-state events are then posted on the shared
 * event bus. Other result codes only dismiss the dialog, and network errors also call showError.
 */
package com.xx.specialguests.present.person;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.modle.MessagedetailBean;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.person.WebViewActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Web present.
 */
public class WebPresent extends BaseActivityPresent<WebViewActivity> {
    /**
     * Getweb.
     *
     * @param new_id web id
     */
    public void getweb(int new_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The server expects the id under the key "new_id".
            jsonObject.put("new_id", new_id);
            sendPacket(jsonObject, "index/index/user_news_info", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    // The error handler is declared before onNext, but that order has no effect on
                    // which callback runs.
                    getView().dismissDialog();
                    getView().showError(error);
                }

                @Override
                public void onNext(String apiResponse) {
                    getView().dismissDialog();
                    try {
                        if (ResultDataUtil.getResultCode(apiResponse) == ErrorCode.S_OK) {
                            // Here the data field is a single JSON object, so a class literal is
                            // enough for Gson.
                            MessagedetailBean messagedetailBean = new Gson().fromJson(ResultDataUtil.getResultData(apiResponse), MessagedetailBean.class);
                            getView().setWeb(messagedetailBean);

                            // The events are posted only after the view has the bean, and in this
                            // order: TAG_SETNOREAD_0 first, then TAG_SUCCESS_SETREAD.
                            BusProvider.getBus().post(new CommonEvent(EventTag.TAG_SETNOREAD_0));

                            BusProvider.getBus().post(new CommonEvent(EventTag.TAG_SUCCESS_SETREAD));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
