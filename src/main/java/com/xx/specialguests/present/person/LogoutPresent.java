/*
 * Sends the logout request for LogoutActivity with an empty body. Only a success code calls the
 * view's logout, and any other code is shown as a toast. On a network error the dialog is
 * dismissed and showError is called.
 */
package com.xx.specialguests.present.person;

import cn.droidlover.xdroidmvp.net.NetError;

import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.person.LogoutActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutPresent extends BaseActivityPresent<LogoutActivity> {
    public void logout() {
        JSONObject jo = new JSONObject();
        sendPacket(jo, "index/index/user_logout", new StringSubscriber<String>() {
            @Override
            protected void handleNetError(NetError error) {
                getV().dismissDialog();
                getV().showError(error);
            }

            @Override
            public void onNext(String s) {
                getV().dismissDialog();
                try {
                    if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                        // The view's logout waits for the server's success code, so a failed
                        // request leaves the screen as it was apart from the toast.
                        getV().logout();

                    } else {
                        getV().Toast(ResultDataUtil.getResultData(s));
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        });
    }
}
