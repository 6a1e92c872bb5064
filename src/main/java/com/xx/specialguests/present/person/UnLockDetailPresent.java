package com.xx.specialguests.present.person;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.modle.ShareBean;
import com.xx.specialguests.modle.UserPhotoInfo;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.person.UnLockDetailActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the unlock-detail screen. Each call posts a JSON body to a server path through
 * sendPacket and hands the result to the view. Result code 1 counts as success. Any code without
 * its own branch shows the server's data text as a toast.
 */
public class UnLockDetailPresent extends BaseActivityPresent<UnLockDetailActivity> {


    /**
     * Requests the share reward. On code 1 a CommonEvent with code 1021 goes out on the shared bus
     * before the view gets the result data, so bus subscribers hear of it even if the view call
     * throws.
     */
    public void ShareGetKey() {
        JSONObject jsonObject = new JSONObject();
        sendPacket(jsonObject, "index/index/user_share", new StringSubscriber<String>() {
            @Override
            protected void handleNetError(NetError error) {
                getV().dismissDialog();
                getV().showError(error);
            }

            @Override
            public void onNext(String s) {
                getV().dismissDialog();
                try {
                    if (ResultDataUtil.getResultCode(s) == 1) {
                        CommonEvent event = new CommonEvent(1021);
                        BusProvider.getBus().post(event);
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
     * The raw response string goes to checkWechat unparsed, so the code checks for this request
     * happen in the view. uid, pisi and holder are passed back so the view can act on the same
     * row.
     */
    public void checkWechatId(String uid, int pisi, RecyclerView.ViewHolder holder) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            sendPacket(jsonObject, "index/index/user_is_wechat", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    getV().checkWechat(s, uid, pisi, holder);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 1 the view gets both the data and the "info" field, user detail is reloaded with a
     * null argument, and only then is the icon of row pisi updated. Codes 1002 and 1003 both go to
     * NoKey: 1002 with a fixed message, 1003 with the server's text.
     */
    public void getWechatId(String uid, int pisi, RecyclerView.ViewHolder holder) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            sendPacket(jsonObject, "index/index/user_wechat", new StringSubscriber<String>() {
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
                        if (ResultDataUtil.getResultCode(s) == 1) {
                            getV().dealWeChat(ResultDataUtil.getResultData(s), ResultDataUtil.getResulForKey(s, "info"));
                            loadUserDetailInfo(null);
                            getV().upDatewxIcon(pisi, holder);
                        } else if (ResultDataUtil.getResultCode(s) == 1002) {//钥匙不足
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
     * Only code 1 reaches the view. Any other code is dropped apart from closing the dialog,
     * unlike the other lookups here, which show a toast.
     */
    public void getUserPhoto(HomeUserBean uids, int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uids.uid);
            sendPacket(jsonObject, "index/index/user_images", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    try {
                        if (ResultDataUtil.getResultCode(s) == 1) {
                            // The TypeToken keeps the List element type, which generic erasure
                            // would otherwise lose. Without it Gson would build maps instead of
                            // UserPhotoInfo objects.
                            List<UserPhotoInfo> bean = new Gson().fromJson(ResultDataUtil.getResultData(s), new TypeToken<List<UserPhotoInfo>>() {
                            }.getType());
                            String uidsID="" + uids.uid;
                            getV().dealPhotoGet(uids, bean, position);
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
     * stopRefreshView runs on both network error and any response, so the refresh indicator is
     * always stopped. Code 1002 is treated as a page with no data and shows the empty view instead
     * of a toast.
     */
    public void getUnlockList(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            sendPacket(jsonObject, "index/index/user_unlock_list", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                    getV().stopRefreshView();
                }

                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    getV().stopRefreshView();
                    try {
                        if (ResultDataUtil.getResultCode(s) == 1) {
                            List<HomeUserBean> bean = new Gson().fromJson(ResultDataUtil.getResultData(s), new TypeToken<List<HomeUserBean>>() {
                            }.getType());
                            getV().addList(bean);
                        } else if (ResultDataUtil.getResultCode(s) == 1002) {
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
     * Same handling as getUnlockList. Both feed the same addList, so pages from either list land
     * in one view list.
     */
    public void getCollectList(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            sendPacket(jsonObject, "index/index/user_collect_list", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                    getV().stopRefreshView();
                }

                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    getV().stopRefreshView();
                    try {
                        if (ResultDataUtil.getResultCode(s) == 1) {
                            List<HomeUserBean> bean = new Gson().fromJson(ResultDataUtil.getResultData(s), new TypeToken<List<HomeUserBean>>() {
                            }.getType());
                            getV().addList(bean);
                        } else if (ResultDataUtil.getResultCode(s) == 1002) {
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
     * Only type 1 uses the result, to set the share image. Other types parse the bean on success
     * but leave the view unchanged.
     */
    public void getShareView(int types) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("type",types);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        sendPacket(jsonObject, "index/login/share", new StringSubscriber<String>() {
            @Override
            protected void handleNetError(NetError error) {
                getV().dismissDialog();
                getV().showError(error);
            }

            @Override
            public void onNext(String s) {
                getV().dismissDialog();
                try {
                    if (ResultDataUtil.getResultCode(s) == 1) {
                        ShareBean bean=new Gson().fromJson(ResultDataUtil.getResultData(s),ShareBean.class);
                        if (types==1) {
                            getV().setShareImage(bean.img);
                        }
                    }else {
                       getV().Toast(ResultDataUtil.getResultData(s));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * img_list must be non-null and index must be in range. Otherwise the exception from get
     * escapes this method, since only JSONException is caught, and no request is sent.
     */
    public void isScore(HomeUserBean uid, int index, int piois, RecyclerView.ViewHolder holder) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("img_id", uid.img_list.get(index).img_id);
            sendPacket(jsonObject, "index/index/is_score", new StringSubscriber<String>() {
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
                        // Code 1 means the photo already has a score, so only a fixed message is
                        // shown. Code 1002 opens scoring through setNoScore with the same row
                        // arguments.
                        if (ResultDataUtil.getResultCode(s) == 1) {
                            getV().Toast("您已为该照片评过印象分啦");
                        } else if (ResultDataUtil.getResultCode(s) == 1002) {
                            getV().setNoScore(uid, index, piois, holder);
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
     * The score is sent as the string s exactly as given. index1 and index2 only travel back to
     * setScore so the view can find the cell to update.
     */
    public void setUseScore(String imgId, String uid, String s, RecyclerView.ViewHolder holder, int index1, int index2) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("img_id", imgId);
            jsonObject.put("uid", uid);
            jsonObject.put("score", s);
            sendPacket(jsonObject, "index/index/user_score", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                // This s is the response and hides the score parameter s inside this method. Only
                // the response is read here.
                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    try {
                        getV().dismissDialog();
                        if (ResultDataUtil.getResultCode(s) == 1) {
                            getV().setScore(holder, ResultDataUtil.getResultData(s), index1, index2);
                            getV().Toast("种草莓成功");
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
     * is_collect is written on the bean (1 for code 1, 0 for code 1002) before setCollect runs, so
     * the view reads the updated value. Other codes leave is_collect as it was.
     */
    public void isCollect(HomeUserBean uid, int page, int index) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid.uid);
            sendPacket(jsonObject, "index/index/is_collect", new StringSubscriber<String>() {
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
                        if (ResultDataUtil.getResultCode(s) == 1) {
                            uid.is_collect = 1;
                            getV().setCollect(uid, page, index);
                        } else if (ResultDataUtil.getResultCode(s) == 1002) {
                            uid.is_collect = 0;
                            getV().setCollect(uid, page, index);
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
     * On code 1 the row at postions is refreshed and the server's text is shown. Other codes only
     * close the dialog, with no message.
     */
    public void userCollectStatus(int uid, int postions) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            sendPacket(jsonObject, "index/index/user_collect_status", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    try {
                        if (ResultDataUtil.getResultCode(s) == 1) {
                            getV().updataItemCollectData(postions);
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
     * Response handling is the same as userCollectStatus. Only the request path differs.
     */
    public void userCollect(int uid, int postions) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            sendPacket(jsonObject, "index/index/user_collect", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    try {
                        if (ResultDataUtil.getResultCode(s) == 1) {
                            getV().updataItemCollectData(postions);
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
