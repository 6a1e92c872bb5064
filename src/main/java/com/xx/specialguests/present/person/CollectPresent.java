/*
 * Backs the collection screen: it pages through collected users, checks and reveals a user's
 * WeChat ID, sets or queries collect status, and handles share images and the share reward. Each
 * method builds a JSON body and sends it with the inherited sendPacket. On a network error it
 * dismisses the dialog and calls showError. Replies are read with ResultDataUtil and mapped to
 * CollectActivity callbacks. List positions, image indexes and ViewHolders are captured by the
 * subscribers and passed back unchanged, so the view can update the single row that started the
 * request.
 */
package com.xx.specialguests.present.person;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.modle.ShareBean;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.person.CollectActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectPresent extends BaseActivityPresent<CollectActivity> {
    /**
     * id, position and holder are captured by the subscriber, so the view learns which row the
     * reply belongs to.
     */
    public void checkWechatId(String id, final int position, final RecyclerView.ViewHolder holder) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("uid", id);
            sendPacket(jo, "index/index/user_is_wechat", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    // The raw reply string is passed on without reading its code here, leaving
                    // checkWechat to interpret it.
                    getV().checkWechat(s, id, position, holder);

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * page is sent as given. isRefresh is only passed through to dealCollectData, so the view can
     * tell a reload from an appended page.
     */
    public void getCollectList(int page, final boolean isRefresh) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("page", page);
            sendPacket(jo, "index/index/user_collect_list", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    // stopRefresh runs before any parsing, so the refresh indicator stops even
                    // when the reply can't be read.
                    getV().stopRefresh();
                    try {
                        if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                            String data = ResultDataUtil.getResultData(s);
                            List<HomeUserBean> users = new Gson().fromJson(data, new TypeToken<List<HomeUserBean>>() {
                            }.getType());
                            getV().dealCollectData(users, isRefresh);

                        } else if (ResultDataUtil.getResultCode(s) == ErrorCode.NODATA) {
                            // NODATA shows the empty view whatever page was asked for, so an empty
                            // later page also lands here.
                            getV().emptyDateView();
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

    /**
     * 获取微信号
     */
    public void getWechatId(String id, final int position, final RecyclerView.ViewHolder holder) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("uid", id);
            sendPacket(jo, "index/index/user_wechat", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    try {
                        getV().dismissDialog();
                        // Example: code 1002 shows a fixed message through NoKey, code 1003 shows
                        // the server's own message from the result data, and any other non-success
                        // code becomes a toast.
                        if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                            // The view gets two parts of the same reply: the result data and the
                            // separate "info" field.
                            getV().dealWeChat(ResultDataUtil.getResultData(s), ResultDataUtil.getResulForKey(s, "info"));
                            // After a successful reveal, the user details are reloaded with a null
                            // subscriber, and only then is the row icon at position updated.
                            loadUserDetailInfo(null);
                            getV().upDatewxIcon(position, holder);
                        } else if (ResultDataUtil.getResultCode(s) == 1002) {
                            getV().NoKey("您的钥匙数量不足");
                        } else if (ResultDataUtil.getResultCode(s) == 1003) {
                            getV().NoKey(ResultDataUtil.getResultData(s));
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

    /**
     * Type 1 hands the image to the view for the share-for-keys flow.
     */
    public void getShareView(int type) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("type", type);
        } catch (JSONException e) {
            // A failed put is only logged; the request is still sent without a type.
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
                        ShareBean shareBean = new Gson().fromJson(ResultDataUtil.getResultData(s), ShareBean.class);
                        // For any type other than 1, a successful reply is parsed but leads to no
                        // view call after the dialog closes.
                        if (type == 1) {
                            getV().setShareImage(shareBean.img);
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
     * The share reward; on success 1021 reloads the key count.
     */
    public void ShareGetKey() {
        sendPacket(new JSONObject(), "index/index/user_share", new StringSubscriber<String>() {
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
                        // The refresh event goes out before the view handles the reward, so other
                        // screens listening for TAG_NEED_REFRESH_USER reload user data too.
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
     * Only the bean's uid is sent, but the bean itself is changed in the reply handler below.
     */
    public void isCollect(HomeUserBean homeUserBean, final int position, final int imgIndex) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("uid", homeUserBean.uid);
            sendPacket(jo, "index/index/is_collect", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    try {
                        getV().dismissDialog();
                        if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                            // The caller's bean is changed in place: is_collect becomes 1 on
                            // success and 0 on code 1002. setCollect then receives that same
                            // object with position and imgIndex to redraw the item; any other code
                            // leaves the bean untouched and shows a toast.
                            homeUserBean.is_collect = 1;
                            getV().setCollect(homeUserBean, position, imgIndex);
                        } else if (ResultDataUtil.getResultCode(s) == 1002) {
                            homeUserBean.is_collect = 0;
                            getV().setCollect(homeUserBean, position, imgIndex);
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

    /**
     * Reply handling matches userCollectStatus; the two differ only in the endpoint path.
     */
    public void userCollect(int uid, final int position) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("uid", uid);
            sendPacket(jo, "index/index/user_collect", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    try {
                        // Only a success code reaches the view; any other code just closes the
                        // dialog, with no toast.
                        if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                            getV().updataItemCollectData(position);
                            getV().Toast(ResultDataUtil.getResultData(s));
                        }
                        getV().dismissDialog();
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
     * Same flow as userCollect, against the user_collect_status endpoint.
     */
    public void userCollectStatus(int uid, final int position) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("uid", uid);
            sendPacket(jo, "index/index/user_collect_status", new StringSubscriber<String>() {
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
                            // On success the row at position is refreshed before the server
                            // message is toasted; other codes only close the dialog.
                            getV().updataItemCollectData(position);
                            getV().Toast(ResultDataUtil.getResultData(s));
                        }
                        getV().dismissDialog();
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
