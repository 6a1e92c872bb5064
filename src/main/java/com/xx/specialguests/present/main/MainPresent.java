/*
 * Issues the main activity's server calls: reporting location, reading the unread-news status,
 * checking for an app update, loading share content and the user_share request. Each method builds
 * a JSONObject body, sends it with sendPacket and branches in a StringSubscriber on the result
 * code read by ResultDataUtil. getNewStatus and upDateApp leave handleNetError empty, so their
 * network failures cause no view call. The other three dismiss the dialog there, and two of them
 * also show the error.
 */
package com.xx.specialguests.present.main;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.modle.ShareBean;
import com.xx.specialguests.modle.UpdateBean;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.main.MainActivity;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.utils.ResultDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresent extends BaseActivityPresent<MainActivity> {

    /**
     * Reports the position: coordinates go through CommonUtils.floatTo5 and are sent as strings,
     * along with province, city and district, the last under the key county. Any reply only
     * dismisses the dialog.
     */
    public void updataLocation(double lon_d,double lat_d, String pro_s,String city_s,String district){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lon",""+CommonUtils.floatTo5(lon_d));
            jsonObject.put("lat",""+CommonUtils.floatTo5(lat_d));
            jsonObject.put("province",pro_s);
            jsonObject.put("city",city_s);
            jsonObject.put("county",district);

            sendPacket(jsonObject, "index/index/index", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                }

                @Override
                public void onNext(String response) {
                    getV().dismissDialog();
                    try {

                        ResultDataUtil.getResultCode(response);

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
     * On success the data is always shown via setUserStatus as a string. Only when send_event is
     * true is it also parsed as an integer, and TAG_GET_NO_READ_UPDATA is posted only for values
     * above zero; for example "3" posts the event and "0" does not.
     */
    public void getNewStatus(final boolean send_event){
        JSONObject jsonObject = new JSONObject();
        sendPacket(jsonObject, "index/index/user_news_status", new StringSubscriber<String>() {
            @Override
            protected void handleNetError(NetError error) {

            }

            @Override
            public void onNext(String response) {
                try {
                    if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {
                        getV().setUserStatus(""+ResultDataUtil.getResultData(response));
                        if(send_event){
                            if (Integer.parseInt(ResultDataUtil.getResultData(response)) > 0){
                                BusProvider.getBus().post(new CommonEvent(EventTag.TAG_GET_NO_READ_UPDATA));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Always sends type 1 to index/login/edition. On S_OK the data becomes an UpdateBean for
     * dealUpdate; other codes and network errors lead to no view call.
     */
    public void upDateApp(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPacket(jsonObject, "index/login/edition", new StringSubscriber<String>() {
            @Override
            protected void handleNetError(NetError error) {

            }

            @Override
            public void onNext(String response) {
                try {
                    if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {
                        UpdateBean updateBean = new Gson().fromJson(ResultDataUtil.getResultData(response), UpdateBean.class);
                        getV().dealUpdate(updateBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike the fragment's getShareView, type 2 is also handled: the image value is stored as the
     * QR code in the UserCache singleton instead of being shown.
     */
    public void getShareView(int type){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPacket(jsonObject, "index/login/share", new StringSubscriber<String>() {
            @Override
            protected void handleNetError(NetError error) {
                getV().dismissDialog();
                getV().showError(error);
            }

            @Override
            public void onNext(String response) {
                getV().dismissDialog();
                try {
                    if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {
                        ShareBean shareBean = new Gson().fromJson(ResultDataUtil.getResultData(response),ShareBean.class);
                        if(type == 1){
                            getV().setShareImage(shareBean.img);
                        } else if(type == 2){

                            UserCache.getInstance().setQRCode(shareBean.img);
                        }
                    } else {
                        getV().Toast(ResultDataUtil.getResultData(response));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as HomePagePresent.ShareGetKey: the bus event is posted before the activity's
     * shareGetKey callback.
     */
    public void ShareGetKey(){
        JSONObject jsonObject = new JSONObject();
        sendPacket(jsonObject, "index/index/user_share", new StringSubscriber<String>() {
            @Override
            protected void handleNetError(NetError error) {
                getV().dismissDialog();
                getV().showError(error);
            }

            @Override
            public void onNext(String response) {
                getV().dismissDialog();
                try {

                    if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {
                        BusProvider.getBus().post(new CommonEvent(EventTag.TAG_NEED_REFRESH_USER));
                        getV().shareGetKey(ResultDataUtil.getResultData(response));
                    } else {
                        getV().Toast(ResultDataUtil.getResultData(response));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }
}
