package com.xx.specialguests.present.login;

import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.modle.UserInfo;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.login.UserInfoActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a new user for UserInfoActivity by posting profile fields to index/login/register. On
 * a success code the reply's data value is cached as the user token, the object under its info key
 * is parsed with Gson into UserInfo and cached, and the view moves to the main screen with 0; any
 * other code shows the data value as a toast. Network failures close the dialog and show the
 * error.
 */
public class UserInfoPresent extends BaseActivityPresent<UserInfoActivity> {

    /**
     * 注册用户
     *
     * @param phone
     * @param code
     * @param name     用户姓名
     * @param sex
     * @param imageUrl 用户头像
     * @param weText   用户微信号
     * @param birth    用户出生日期
     */
    public void userRegister(String phone, String code, String name, int sex, String imageUrl, String weText, String birth) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("code", code);
            jsonObject.put("sex", sex);
            jsonObject.put("name", name);
            jsonObject.put("wechat", weText);
            jsonObject.put("image", imageUrl);
            // type and market are fixed values sent with every registration, whatever the caller
            // passes.
            jsonObject.put("type", 1);
            jsonObject.put("market", "tx");
            jsonObject.put("birth", birth);
            sendPacket(jsonObject, "index/login/register", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String data) {
                    // Dismissed before parsing, so even a reply that cannot be read leaves no
                    // dialog open.
                    getV().dismissDialog();
                    try {
                        if (ResultDataUtil.getResultCode(data) == ErrorCode.S_OK) {
                            // The token is read from the reply's data value, while the profile
                            // comes from its info key.
                            UserCache.getInstance().setUserToken(ResultDataUtil.getResultData(data));
                            UserInfo userInfo = new Gson().fromJson(ResultDataUtil.getResulForKey(data, "info"), UserInfo.class);
                            UserCache.getInstance().setLoginUserInfo(userInfo, ResultDataUtil.getResulForKey(data, "info"));
                            getV().intentToMainActivity(0);
                        } else {
                            // On failure the data value is shown to the user as the message text.
                            getV().Toast(ResultDataUtil.getResultData(data));
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }

                }
            });
        } catch (JSONException e1) {
            // Reached only if building the body throws; no request is sent then.
            e1.printStackTrace();
        }
    }
}
