/*
 * Presenter for the screen shown without a login. getList posts sex, page and coordinates to the
 * login user_list path and routes the result to NoLoginUserActivity. A success decodes a
 * HomeUserBean list into dealUnlockData, NODATA shows the empty view, and other codes toast the
 * server's text.
 */
package com.xx.specialguests.present.person;

import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.login.NoLoginUserActivity;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.utils.ResultDataUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnLoginPresent extends BaseActivityPresent<NoLoginUserActivity> {
    public  void getList(int page, int sex, double lon, double lat){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sex", sex);
            jsonObject.put("page",page);
            // Longitude and latitude go through CommonUtils.floatTo5 and are joined with "", so
            // they travel as JSON strings, not numbers.
            jsonObject.put("lon",""+CommonUtils.floatTo5(lon));
            jsonObject.put("lat",""+CommonUtils.floatTo5(lat));
            sendPacket(jsonObject, "index/login/user_list", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    // stopRefresh runs before any code check, so the indicator ends for every
                    // response that arrives, even when reading the code throws JSONException.
                    getV().stopRefresh();
                    try {
                        if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                            List<HomeUserBean> bean = new Gson().fromJson(ResultDataUtil.getResultData(s), new TypeToken<List<HomeUserBean>>() {
                            }.getType());
                            getV().dealUnlockData(bean);
                        } else if (ResultDataUtil.getResultCode(s) == ErrorCode.NODATA) {
                            getV().emptyDateView();
                        } else {
                            getV().Toast(ResultDataUtil.getResultData(s));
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
