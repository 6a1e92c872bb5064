/*
 * Loads the current user's photo list for PhotoFragment. A success reply is parsed with Gson into
 * a list of PhotoBean and handed to dealResult. A NODATA reply is toasted and becomes an empty
 * list, and any other code is only toasted.
 */
package com.xx.specialguests.present.main;

import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xx.specialguests.base.present.BaseFragmentPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.modle.PhotoBean;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.main.fragment.PhotoFragment;
import com.xx.specialguests.utils.ResultDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoPresent extends BaseFragmentPresent<PhotoFragment> {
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
                        List<PhotoBean> photos = new ArrayList<>();
                        getV().Toast(ResultDataUtil.getResultData(s));
                        getV().dealResult(photos);

                    } else {
                        getV().Toast(ResultDataUtil.getResultData(s));
                    }
                    // This runs after all three branches so pull-to-refresh stops, but a
                    // JSONException while reading the code skips it and leaves the refresh
                    // running.
                    getV().dismissDialog();
                    getV().stopRefreshView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
