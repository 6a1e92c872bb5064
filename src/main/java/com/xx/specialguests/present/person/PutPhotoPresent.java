/*
 * Uploads a photo entry, made of an image URL and a remark, for the PutPhotoActivity view.
 * putImage posts the pair through sendPacket. On a success code it broadcasts a put-photo-success
 * event on the shared bus, shows the server's message and closes the screen. Other codes only show
 * the message. Network errors dismiss the dialog and go to showError.
 */
package com.xx.specialguests.present.person;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.photo.PutPhotoActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PutPhotoPresent extends BaseActivityPresent<PutPhotoActivity> {
    /**
     * imgUrl goes out unchanged as the "image" field, and remarks as the "content" field.
     */
    public void putImage(String imgUrl, String remarks) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", remarks);
            jsonObject.put("image", imgUrl);
            sendPacket(jsonObject, "index/index/user_images_file", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError e) {
                    getView().dismissDialog();
                    getView().showError(e);
                }

                @Override
                public void onNext(String response) {
                    try {
                        if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {
                            // Listeners subscribed to TAG_PUTPHOTO_SUCCESS learn of the upload
                            // through the shared bus, and this happens before the activity
                            // finishes.
                            BusProvider.getBus().post(new CommonEvent(EventTag.TAG_PUTPHOTO_SUCCESS));
                            getView().Toast(ResultDataUtil.getResultData(response));
                            getView().finish();
                        } else {
                            getView().Toast(ResultDataUtil.getResultData(response));
                        }
                        // Unlike the other presenters, the dialog is dismissed only after the
                        // result is handled, on both codes. A JSONException fails as a parse error.
                        getView().dismissDialog();
                    } catch (JSONException e) {
                        getView().dismissDialog();
                        getView().showError(new NetError(e, NetError.ParseError));
                    }
                }
            });
        } catch (JSONException e) {
            // A failure to build the body is only logged, and no request is sent.
            e.printStackTrace();
        }
    }
}
