/*
 * Deletes one of the user's photos by its img_id. On S_OK, the view gets the same PhotoBean
 * through deteleSuccess, and a CommonEvent with value 1000 is posted on the bus. Any other code
 * shows the server's message as a toast, and network errors go to showError.
 */
package com.xx.specialguests.present.photo;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.modle.PhotoBean;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.photo.PhotoDetailActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoDetailPresent extends BaseActivityPresent<PhotoDetailActivity> {

    /**
     * photoBean is captured by the subscriber and returned as is, so the view can find the deleted
     * item by the object it passed in.
     */
    public void deteltPhoto(PhotoBean photoBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("img_id", photoBean.img_id);
            sendPacket(jsonObject, "index/index/user_images_del", new StringSubscriber<String>() {
                @Override
                public void onNext(String apiResponse) {
                    getView().dismissDialog();
                    try {
                        if (ResultDataUtil.getResultCode(apiResponse) == ErrorCode.S_OK) {
                            getView().deteleSuccess(photoBean);
                            // The bus event is posted after the view has removed its copy, so
                            // listeners elsewhere hear of the delete second.
                            BusProvider.getBus().post(new CommonEvent(1000));
                            getView().dismissDialog();
                        } else {
                            getView().dismissDialog();
                            // On failure, the photo stays in place and the data field is shown as
                            // the message.
                            getView().Toast(ResultDataUtil.getResultData(apiResponse));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void handleNetError(NetError e) {
                    getView().dismissDialog();
                    getView().showError(e);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
