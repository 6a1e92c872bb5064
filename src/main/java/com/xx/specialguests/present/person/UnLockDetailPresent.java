/*
 * Presenter for the unlock-detail screen: each public method builds a JSON body, sends it with
 * sendPacket to one server path, and reports the outcome to the attached view through getV(). In
 * every method a network failure closes the dialog and passes the NetError to showError. A
 * response string is read with ResultDataUtil for a result code and a data text, and the code
 * picks which view callback runs. The two list requests also stop the refresh view and feed pages
 * of HomeUserBean into addList. The HomeUserBean objects passed in are shared with the caller, and
 * isCollect changes one of them in place.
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
import com.xx.specialguests.modle.UserPhotoInfo;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.person.UnLockDetailActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnLockDetailPresent extends BaseActivityPresent<UnLockDetailActivity> {


    /**
     * Sends an empty body. On success it posts a TAG_NEED_REFRESH_USER event on the bus before
     * passing the data to shareGetKey, so bus subscribers can refresh user info. Any other code
     * shows the server's data text as a toast.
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
                    if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                        // The event is posted first, so subscribers are notified even if the view
                        // callback that follows throws.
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
     * The raw response string goes to checkWechat unparsed, so the code checks for this request
     * happen in the view. uid, position and holder are passed back so the view can act on the same
     * row.
     */
    public void checkWechatId(String uid, int position, RecyclerView.ViewHolder holder) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            // A failed request never reaches checkWechat, so the view gets uid, position and
            // holder back only when a response string arrives.
            sendPacket(jsonObject, "index/index/user_is_wechat", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    getV().checkWechat(s, uid, position, holder);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 1 the view gets both the data and the "info" field, user detail is reloaded with a
     * null argument, and only then is the icon of row position updated. Codes 1002 and 1003 both go
     * to NoKey: 1002 with a fixed message, 1003 with the server's text.
     */
    public void getWechatId(String uid, int position, RecyclerView.ViewHolder holder) {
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
                        if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                            // getResulForKey reads the "info" field from the same response string,
                            // so dealWeChat gets two values taken from one reply.
                            getV().dealWeChat(ResultDataUtil.getResultData(s), ResultDataUtil.getResulForKey(s, "info"));
                            loadUserDetailInfo(null);
                            getV().upDatewxIcon(position, holder);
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
     * Only the success code leads to dealPhotoGet. Any other code just closes the dialog, with no
     * message.
     */
    public void getUserPhoto(HomeUserBean userBean, int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", userBean.uid);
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
                        if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                            // The anonymous TypeToken subclass keeps the List<UserPhotoInfo>
                            // element type that Gson needs, since List.class alone would lose it
                            // to erasure.
                            List<UserPhotoInfo> photos = new Gson().fromJson(ResultDataUtil.getResultData(s), new TypeToken<List<UserPhotoInfo>>() {
                            }.getType());
                            // The same userBean and position the caller passed in are handed back,
                            // so the view can tie the photos to the row that asked for them.
                            getV().dealPhotoGet(userBean, photos, position);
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
     * page is sent exactly as given. The caller tracks paging and decides whether addList appends
     * or replaces.
     */
    public void getUnlockList(int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            sendPacket(jsonObject, "index/index/user_unlock_list", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    // stopRefreshView runs on both the error path and the response path, so the
                    // refresh indicator ends however the request finishes.
                    getV().dismissDialog();
                    getV().showError(error);
                    getV().stopRefreshView();
                }

                @Override
                public void onNext(String s) {
                    getV().dismissDialog();
                    getV().stopRefreshView();
                    try {
                        if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                            List<HomeUserBean> users = new Gson().fromJson(ResultDataUtil.getResultData(s), new TypeToken<List<HomeUserBean>>() {
                            }.getType());
                            // A success with an empty JSON array still goes to addList. Only the
                            // NODATA code shows the empty view.
                            getV().addList(users);
                        } else if (ResultDataUtil.getResultCode(s) == ErrorCode.NODATA) {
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
     * The flow is the same as getUnlockList, but against the collect-list path. Both feed the same
     * addList, stopRefreshView and emptyDateView callbacks, so the view treats either list alike.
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
                        if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                            List<HomeUserBean> users = new Gson().fromJson(ResultDataUtil.getResultData(s), new TypeToken<List<HomeUserBean>>() {
                            }.getType());
                            getV().addList(users);
                        } else if (ResultDataUtil.getResultCode(s) == ErrorCode.NODATA) {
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
     * type is sent as an int. The server's success data is parsed as a single ShareBean object,
     * not a list.
     */
    public void getShareView(int type) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("type",type);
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
                    if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                        ShareBean bean=new Gson().fromJson(ResultDataUtil.getResultData(s),ShareBean.class);
                        // Only type 1 uses the parsed bean: for example, with type 1 setShareImage
                        // receives bean.img. Any other type is parsed on success but nothing is
                        // shown.
                        if (type==1) {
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
     * img_list must be non-null and imgIndex must be in range. Otherwise the exception from get
     * escapes this method, since only JSONException is caught, and no request is sent.
     */
    public void isScore(HomeUserBean userBean, int imgIndex, int position, RecyclerView.ViewHolder holder) {
        JSONObject jsonObject = new JSONObject();
        try {
            // img_id is read from the bean's image list at imgIndex, so the request names one
            // photo of that user.
            jsonObject.put("img_id", userBean.img_list.get(imgIndex).img_id);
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
                        // The success code only toasts a fixed message. Code 1002 hands the same
                        // bean, imgIndex, position and holder to setNoScore, so the view can offer
                        // scoring on that exact cell.
                        if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                            getV().Toast("您已为该照片评过印象分啦");
                        } else if (ResultDataUtil.getResultCode(s) == 1002) {
                            getV().setNoScore(userBean, imgIndex, position, holder);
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
     * The score is sent exactly as given. position and imgIndex only travel back to setScore so
     * the view can find the cell to update.
     */
    public void setUseScore(String imgId, String uid, String score, RecyclerView.ViewHolder holder, int position, int imgIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("img_id", imgId);
            jsonObject.put("uid", uid);
            jsonObject.put("score", score);
            sendPacket(jsonObject, "index/index/user_score", new StringSubscriber<String>() {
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
                            // On success setScore receives the server's data text along with
                            // holder, position and imgIndex, and then a fixed toast follows.
                            getV().setScore(holder, ResultDataUtil.getResultData(s), position, imgIndex);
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
     * Takes the uid from the bean and asks the server for its collect state. The answer is written
     * back into that bean.
     */
    public void isCollect(HomeUserBean userBean, int position, int imgIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", userBean.uid);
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
                        if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                            // is_collect is changed on the caller's object before setCollect runs:
                            // success sets it to 1 and code 1002 sets it to 0. Anyone holding that
                            // reference sees the new value. Any other code leaves the flag as it
                            // was and shows a toast.
                            userBean.is_collect = 1;
                            getV().setCollect(userBean, position, imgIndex);
                        } else if (ResultDataUtil.getResultCode(s) == 1002) {
                            userBean.is_collect = 0;
                            getV().setCollect(userBean, position, imgIndex);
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
     * On code 1 the row at position is refreshed and the server's text is shown. Other codes only
     * close the dialog, with no message.
     */
    public void userCollectStatus(int uid, int position) {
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
                        if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                            // The row is refreshed before the toast, and both use the same
                            // response: the data text becomes the message.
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
     * Response handling matches userCollectStatus, but against the user_collect path. On success
     * row position is refreshed and the server's text is shown, and other codes close the dialog
     * silently. Here uid is an int, while the lookup methods above take it as a String or read it
     * from a bean.
     */
    public void userCollect(int uid, int position) {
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
}
