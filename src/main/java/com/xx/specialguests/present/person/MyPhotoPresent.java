/*
 * Loads the current user's photo list for MyPhotoActivity. A success reply is parsed with Gson
 * into a list of PhotoBean for dealResult. A NODATA reply is toasted and becomes an empty list,
 * and any other code is only toasted.
 */
package com.xx.specialguests.present.person;

import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.modle.PhotoBean;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.person.MyPhotoActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPhotoPresent extends BaseActivityPresent<MyPhotoActivity> {
    public void getMyPhoto() {
        JSONObject jo = new JSONObject();
        sendPacket(jo, "index/index/user_images_info", new StringSubscriber<String>() {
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
                        String data = ResultDataUtil.getResultData(s);
                        List<PhotoBean> photos = new Gson().fromJson(data, new TypeToken<List<PhotoBean>>() {
                        }.getType());
                        getV().dealResult(photos);
                    } else if (ResultDataUtil.getResultCode(s) == ErrorCode.NODATA) {
                        // An empty list, rather than no call, lets the view clear photos shown by
                        // an earlier load.
                        List<PhotoBean> photos = new ArrayList<>();
                        getV().Toast(ResultDataUtil.getResultData(s));
                        getV().dealResult(photos);
                    } else {
                        getV().Toast(ResultDataUtil.getResultData(s));
                    }
                    // This runs after every branch so the refresh view stops, but a JSONException
                    // while reading the code skips it and leaves the refresh running.
                    getV().dismissDialog();
                    getV().stopRefreshView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
