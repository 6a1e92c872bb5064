/*
 * Loads the list of vocations for JobActivity and submits the user's profile edits. getJob parses
 * a success reply into JobBean items for setData. updataUserInfo builds the update body, leaving
 * out birth and vocation when they are not given. On success it toasts, posts
 * TAG_NEED_REFRESH_USER so other screens reload user data, and then calls Update on the view.
 */
package com.xx.specialguests.present.person;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.modle.JobBean;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.person.JobActivity;
import com.xx.specialguests.utils.DateUtil;
import com.xx.specialguests.utils.ResultDataUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JobPresent extends BaseActivityPresent<JobActivity> {
    public void getJob() {
        JSONObject jo = new JSONObject();
        sendPacket(jo, "index/login/vocation", new StringSubscriber<String>() {
            @Override
            protected void handleNetError(NetError error) {
                getV().dismissDialog();
                getV().showError(error);
            }

            @Override
            public void onNext(String s) {
                getV().dismissDialog();
                try {
                    // Success is tested here against the literal 0, not against ErrorCode.S_OK.
                    if (ResultDataUtil.getResultCode(s) == 0) {
                        String data = ResultDataUtil.getResultData(s);
                        List<JobBean> jobs = new Gson().fromJson(data, new TypeToken<List<JobBean>>() {
                        }.getType());
                        getV().setData(jobs);
                    } else {
                        getV().Toast(ResultDataUtil.getResultData(s));
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        });
    }

    public void updataUserInfo(String name, String wechat, String vocation, String birthStamp) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("name", name);
            jo.put("wechat", wechat);
            jo.put("name", name);
            // "0" means no birth date, so the field is left out. The stamp is in seconds:
            // appending "000" turns, for example, "1600000000" into 1600000000000 ms, which
            // DateUtil then formats with a null second argument. birthStamp must be a non-null
            // string of digits.
            if (!birthStamp.equals("0")) {
                jo.put("birth", DateUtil.timeStamp2Date(Long.parseLong(birthStamp + "000"), null));
            }
            // An empty vocation is left out of the body rather than sent as an empty value.
            if (!vocation.isEmpty()) {
                jo.put("vocation", vocation);
            }
            sendPacket(jo, "index/index/user_update", new StringSubscriber<String>() {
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
                            getV().Toast(ResultDataUtil.getResultData(s));
                            // The refresh event goes out before Update, so listeners start
                            // reloading while this screen reacts.
                            BusProvider.getBus().post(new CommonEvent(EventTag.TAG_NEED_REFRESH_USER));
                            getV().Update();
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
