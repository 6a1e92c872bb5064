/*
 * Handles phone login for LoginActivity in two steps. getCode sends the phone number to
 * index/login/send_message and gives the raw reply to dealGetAuth; loginWithPhone sends phone and
 * code to index/login/index and chooses a screen by the reply's result code. Errors reach
 * handleNetError through StringSubscriber.onError and are shown on the view. On success the token
 * and user info go into UserCache before the main screen is opened.
 */
package com.xx.specialguests.present.login;

import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.modle.UserInfo;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.login.LoginActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresent extends BaseActivityPresent<LoginActivity> {


    /**
     * 获取验证码
     *
     * @param phone 电话号码
     */
    public void getCode(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null phone makes JSONObject.put remove the key, so the request carries no phone
            // field.
            jsonObject.put("phone", phone);
            sendPacket(jsonObject, "index/login/send_message", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().showError(error);
                }

                @Override
                public void onNext(String data) {
                    try {
                        // dealGetAuth reads the raw reply itself; if that throws JSONException the
                        // trace is printed and nothing else happens.
                        getV().dealGetAuth(data);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            });
        } catch (JSONException e1) {
            // Runs only when building the body throws, and in that case no request is made.
            e1.printStackTrace();
        }
    }

    /**
     * 输入手机号和验证码登录
     *
     * @param phone
     * @param code
     */
    public void loginWithPhone(final String phone, final String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("code", code);
            sendPacket(jsonObject, "index/login/index", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);

                }

                @Override
                public void onNext(String data) {
                    // Dismissed ahead of the try so a reply that fails to parse still closes the
                    // dialog.
                    getV().dismissDialog();
                    try {
                        // Result code 1004 sends the user to registration carrying the same phone
                        // and code.
                        if (ResultDataUtil.getResultCode(data) == 1004) {
                            getV().jumpRegister(phone, code);
                        } else if (ResultDataUtil.getResultCode(data) == ErrorCode.S_OK) {
                            //登录
                            UserInfo userInfo = new Gson().fromJson(ResultDataUtil.getResultData(data), UserInfo.class);
                            // Caching happens before jumpMain, so the new screen starts with token
                            // and user info already stored.
                            UserCache.getInstance().setUserToken(ResultDataUtil.getResultToken(data));
                            UserCache.getInstance().setLoginUserInfo(userInfo, ResultDataUtil.getResultData(data));

                            getV().jumpMain();
                        } else {
                            // Every other code passes the reply's data value to dealLogin.
                            getV().dealLogin(ResultDataUtil.getResultData(data));
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            });
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }
}
