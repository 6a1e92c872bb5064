/*
 * Drives phone login for PopLoginActivity over two requests. getCode posts the phone number to
 * index/login/send_message and hands the raw reply to dealGetAuth; loginWithPhone posts phone and
 * code to index/login/index and branches on the reply's result code. Failures pass through
 * StringSubscriber.onError to handleNetError, which shows them on the view. A successful login
 * caches token and user info in UserCache before moving to the main screen.
 */
package com.xx.specialguests.present.login;

import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.modle.UserInfo;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.login.PopLoginActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPopPresent extends BaseActivityPresent<PopLoginActivity> {

    /**
     * 获取验证码
     *
     * @param phone 电话号码
     */
    public void getCode(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If phone is null, JSONObject.put removes the key, so the body goes out without it.
            jsonObject.put("phone", phone);
            sendPacket(jsonObject, "index/login/send_message", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().showError(error);
                }

                @Override
                public void onNext(String data) {
                    try {
                        // The view gets the whole raw reply; a JSONException while it reads that
                        // reply is only printed.
                        getV().dealGetAuth(data);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            });
        } catch (JSONException e1) {
            // Reached only if building the body throws; nothing is sent then.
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
                    // Called before the try, so the dialog closes even when the reply cannot be
                    // parsed.
                    getV().dismissDialog();
                    try {
                        // Code 1004 opens registration and passes on the phone and code just used.
                        if (ResultDataUtil.getResultCode(data) == 1004) {
                            getV().jumpRegister(phone, code);
                        } else if (ResultDataUtil.getResultCode(data) == ErrorCode.S_OK) {
                            //登录
                            UserInfo userInfo = new Gson().fromJson(ResultDataUtil.getResultData(data), UserInfo.class);
                            // Token and user info are both cached before jumpMain, so they are
                            // stored by the time the main screen opens.
                            UserCache.getInstance().setUserToken(ResultDataUtil.getResultToken(data));
                            UserCache.getInstance().setLoginUserInfo(userInfo, ResultDataUtil.getResultData(data));

                            getV().jumpMain();
                        } else {
                            // Any other code hands the reply's data value to dealLogin.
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
