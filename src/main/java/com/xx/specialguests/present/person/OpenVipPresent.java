/*
 * Fetches VIP purchase data for the open-VIP screen and hands it to the OpenVipActivity view. Each
 * of the three requests builds a JSON body and sends it through the inherited sendPacket to a
 * server path. The reply is handled in a StringSubscriber, which dismisses the view's dialog on a
 * network error and on every reply. A success code (ErrorCode.S_OK) is parsed and passed to one
 * view method, while any other code shows the reply's data as a toast. A network error goes to
 * showError.
 */
package com.xx.specialguests.present.person;

import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.modle.VipInfo;
import com.xx.specialguests.modle.VipPayBean;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.person.OpenVipActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenVipPresent extends BaseActivityPresent<OpenVipActivity> {


    /**
     * Requests the payment plans for the given type, and the type value is sent unchanged as the
     * "type" field.
     */
    public void getAlipayList(int type) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            sendPacket(object, "index/login/alipay_info", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError e) {
                    getView().dismissDialog();
                    getView().showError(e);
                }

                @Override
                public void onNext(String response) {
                    getView().dismissDialog();
                    try {
                        // Only the S_OK code reaches parsing; for any other code the result data
                        // is shown as message text in the toast.
                        if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {
                            String resultData = ResultDataUtil.getResultData(response);
                            // The result data holds two JSON arrays under the keys "vip" and
                            // "plain". Each is read out by key and deserialized by Gson into a
                            // list of VipPayBean, with a TypeToken so the generic element type
                            // survives erasure.
                            List<VipPayBean> vipPlans= new Gson().fromJson(ResultDataUtil.getResulForKey(resultData,"vip"),  new TypeToken<List<VipPayBean>>() {
                    }.getType());
                            List<VipPayBean> keyPlans= new Gson().fromJson(ResultDataUtil.getResulForKey(resultData,"plain"),  new TypeToken<List<VipPayBean>>() {
                            }.getType());
                            // Both lists go to the view in one call, the "vip" list first and the
                            // "plain" list second.
                            getView().dealData(vipPlans,keyPlans);
                        } else {
                            getView().Toast(ResultDataUtil.getResultData(response));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            // A failure to build the body is only logged, and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for payment data for one item: payPlatform goes out as payment_type and id
     * as alipay_id.
     */
    public void getPayCode(int payPlatform, int id) {
        JSONObject object = new JSONObject();
        try {
            object.put("payment_type", payPlatform);
            object.put("alipay_id", id);
            sendPacket(object, "index/index/alipay", new StringSubscriber<String>() {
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
                            // The payPlatform captured from the call picks the view handler: 2
                            // routes the result data to alipayData and 1 to wechatPay, so
                            // getPayCode(1, 7) ends in wechatPay. Any other value gets no view
                            // call beyond the dialog dismissal, even on success.
                            if (payPlatform==2) {
                                getView().alipayData(ResultDataUtil.getResultData(response));
                            } else if (payPlatform==1) {
                                getView().wechatPay(ResultDataUtil.getResultData(response));
                            }
                        } else {
                            getView().Toast(ResultDataUtil.getResultData(response));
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

    /**
     * Sends an empty JSON body, so the request carries no fields of its own. Nothing here can
     * throw JSONException before sending, so unlike the other two methods there is no outer try.
     */
    public void getVipInfo() {
        JSONObject object = new JSONObject();
            sendPacket(object, "index/index/user_vip", new StringSubscriber<String>() {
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
                            // The whole result data is mapped by Gson straight onto a single
                            // VipInfo object.
                            VipInfo vipInfo= new Gson().fromJson(ResultDataUtil.getResultData(response),VipInfo.class);
                            getView().setVipInfo(vipInfo);
                        } else {
                            getView().Toast(ResultDataUtil.getResultData(response));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }
}
