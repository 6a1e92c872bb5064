/*
 * Sends the "mine" fragment's requests for the share reward, share images, user details and image
 * updates, and passes each reply back to the MineFragment view. Every request goes through the
 * inherited sendPacket with a JSON body, an endpoint path and a StringSubscriber. A network error
 * closes the dialog and calls showError. A reply is read with ResultDataUtil: a success code leads
 * to a view callback, and any other code is shown as a toast of the result data. A JSONException
 * while reading a reply is only logged and skips the remaining view calls.
 */
package com.xx.specialguests.present.main;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.xx.specialguests.base.present.BaseFragmentPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.modle.ShareBean;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.main.fragment.MineFragment;
import com.xx.specialguests.utils.ResultDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息present
 */
public class PersonInfoPresent extends BaseFragmentPresent<MineFragment> {
    /**
     * 分享获取钥匙
     */
    public void ShareGetKey() {
        JSONObject jo = new JSONObject();
        sendPacket(jo, "index/index/user_share", new StringSubscriber<String>() {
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
                        // The refresh event is posted before the view handles the reward, so every
                        // subscriber to TAG_NEED_REFRESH_USER reloads user data as well.
                        BusProvider.getBus().post(new CommonEvent(EventTag.TAG_NEED_REFRESH_USER));
                        getV().shareGetKey(ResultDataUtil.getResultData(s));
                    } else {
                        getV().Toast(ResultDataUtil.getResultData(s));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取分享图片
     */
    public void getShareView(int type) {
        JSONObject jo = new JSONObject();
        try {
            // A failed put is only logged; the request below is still sent, just without a type.
            jo.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPacket(jo, "index/login/share", new StringSubscriber<String>() {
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
                        ShareBean shareBean = new Gson().fromJson(data, ShareBean.class);
                        // Only types 1 and 3 reach the view: type 1 passes just the img field and
                        // type 3 the whole bean. For any other type, a successful reply is parsed
                        // and then dropped once the dialog closes.
                        if (type == 1) {
                            getV().setShareImage(shareBean.img);
                        } else if (type == 3) {
                            getV().shareHb(shareBean);
                        }

                    } else {
                        getV().Toast(ResultDataUtil.getResultData(s));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取个人信息
     */
    public void loadUserInfo() {
        loadUserDetailInfo(new StringSubscriber<String>() {
            @Override
            protected void handleNetError(NetError error) {
                // Unlike the other error handlers here, this one does not dismiss a dialog.
                getV().showError(error);
            }

            @Override
            public void onNext(String s) {

            }
        });
    }

    public void updataImage(String image, final String imgpath) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("image", image);
            // sendPacket sits inside the try, so if the put throws, no request is sent at all.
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
                            // The server receives the image argument, but the view is handed
                            // imgpath, a separate value from the caller, and only after the server
                            // accepts the update.
                            getV().updataImage(imgpath);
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
