/*
 * Sends the user's edited profile to the server and closes the edit screen on success.
 * updataUserInfo builds the request body and sendPacket posts it to the user update path. The
 * subscriber dismisses the view's dialog before it handles the reply. On a success code it shows
 * the server's message and posts a refresh-user event on the shared bus so other listeners can
 * reload the user, then finishes the activity.
 */
package com.xx.specialguests.present.person;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.person.PersonEditInfoActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonEditInfoPresent extends BaseActivityPresent<PersonEditInfoActivity> {
    public void updataUserInfo(String name,String wechat,String birth,String vocation,int stature) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("name",name);
            jsonObject.put("wechat",wechat);
            jsonObject.put("name",name);
            // Optional fields are sent only when set: an empty birth or vocation string and a
            // stature of 0 are left out of the body, so stature 0 means no stature key at all.
            // birth and vocation must not be null, since isEmpty is called on them.
            if(!birth.isEmpty()){
                jsonObject.put("birth",birth);
            }
            if(!vocation.isEmpty()){
                jsonObject.put("vocation",vocation);
            }
            if(stature!=0){
                jsonObject.put("stature",stature);
            }
            sendPacket(jsonObject,"index/index/user_update", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError e) {
                    getView().dismissDialog();
                    getView().showError(e);
                }

                @Override
                public void onNext(String response) {
                    getView().dismissDialog();
                    try {
                        if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {
                            getView().Toast(ResultDataUtil.getResultData(response));
                            // The refresh event is posted on the success path only; a failure code
                            // shows the message and leaves the screen open for another try.
                            BusProvider.getBus().post(new CommonEvent(EventTag.TAG_NEED_REFRESH_USER));
                            getView().finish();
                        } else {
                            getView().Toast(ResultDataUtil.getResultData(response));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            // If building the body fails, the error is only logged, no request is sent, and any
            // dialog the view opened is not dismissed here.
            e.printStackTrace();
        }
    }
}
