/*
 * Sends the feedback and report forms from ComplaintActivity. Complaint posts the content as
 * advice and, on success, sets a result code for the caller and closes the screen. userReport
 * posts the content with a target uid, toasts the server message whatever the outcome, and closes
 * only on success.
 */
package com.xx.specialguests.present.person;

import cn.droidlover.xdroidmvp.net.NetError;

import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.ResultCode;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.person.ComplaintActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintPresent extends BaseActivityPresent<ComplaintActivity> {
    public void Complaint(String content) {
        JSONObject jo = new JSONObject();
        try {
            // sendPacket sits inside the try, so a failed put means no request is sent.
            jo.put("content", content);
            sendPacket(jo, "index/index/user_advise", new StringSubscriber<String>() {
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
                            // setResult comes before finish, so the starting activity receives
                            // RESULT_CODE_PERSON_COMPLAINT when this screen closes.
                            getV().setResult(ResultCode.RESULT_CODE_PERSON_COMPLAINT);
                            getV().finish();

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


    public void userReport(String content, String uid) {

        JSONObject jo = new JSONObject();
        try {
            jo.put("content", content);
            jo.put("uid", uid);
            sendPacket(jo, "index/index/user_report", new StringSubscriber<String>() {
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
                            // The toast is raised before finish, so the server message still shows
                            // as the screen closes.
                            getV().Toast(ResultDataUtil.getResultData(s));
                            getV().finish();
                        } else {
                            // On failure the same message is shown but the screen stays open.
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
