/*
 * Drives the home-page fragment's server calls: each public method builds a JSONObject request
 * body, sends it with sendPacket to an index/... endpoint, and handles the reply in an anonymous
 * StringSubscriber. Replies are read through ResultDataUtil, and the result code picks the branch.
 * ErrorCode.S_OK usually leads to Gson parsing of the data and a callback on the fragment from
 * getV(), while other codes lead to toasts, empty views or specific callbacks. Network failures go
 * to handleNetError, which in most methods dismisses the dialog and shows the error.
 * Caller-supplied positions, indexes, beans and view holders are captured by the subscriber and
 * handed back unchanged, so the fragment can update the matching row.
 */
package com.xx.specialguests.present.main;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xx.specialguests.base.present.BaseFragmentPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.modle.ShareBean;
import com.xx.specialguests.modle.UserPhotoInfo;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.main.fragment.HomePageFragment;
import com.xx.specialguests.ui.utils.CommonUtils;
import com.xx.specialguests.utils.ResultDataUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePagePresent extends BaseFragmentPresent<HomePageFragment> {
    /**
     * Requests one page of users filtered by sex near the given coordinates. page is only sent in
     * the body, while clear is forwarded unchanged to addList, which decides whether existing rows
     * are kept.
     */
    public void getUserList(final int sex, double lon_d, double lat_d , final int page, final boolean clear){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sex",sex);
            // Coordinates go through CommonUtils.floatTo5 and are concatenated with an empty
            // string, so lon and lat are sent as JSON strings while sex and page stay numbers.
            jsonObject.put("lon",""+ CommonUtils.floatTo5(lon_d));
            jsonObject.put("lat",""+CommonUtils.floatTo5(lat_d));
            jsonObject.put("page",page);

            sendPacket(jsonObject, "index/index/list", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    // The refresh indicator is stopped here as well as in onNext, so a failed
                    // request does not leave it showing; unlike the other methods, this handler
                    // does not dismiss the dialog.
                    getV().stopRefreshView();
                    getV().showError(error);
                }

                @Override
                public void onNext(String response) {
                    getV().dismissDialog();
                    try {

                        if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {
                            // The data part is a JSON array; the anonymous TypeToken keeps the
                            // List<HomeUserBean> element type that erasure would otherwise lose.
                            List<HomeUserBean> users = new Gson().fromJson(ResultDataUtil.getResultData(response), new TypeToken<List<HomeUserBean>>() {
                            }.getType());
                            getV().addList(users,clear);
                        } else if(ResultDataUtil.getResultCode(response) == ErrorCode.NODATA){
                            getV().emptyDateView();
                        }else {
                            // For any other code the data field is shown as a toast.
                            getV().Toast(ResultDataUtil.getResultData(response));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Placed after the try/catch so the refresh indicator stops even when reading
                    // the result throws JSONException.
                    getV().stopRefreshView();

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the images for userBean.uid. userBean and index are passed back to dealPhotoGet so
     * the fragment can tie the photos to the item they were requested for. Non-success codes
     * produce no callback beyond dismissing the dialog.
     */
    public void getUserPhoto(final HomeUserBean userBean, final int index){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid",userBean.uid);

            sendPacket(jsonObject, "index/index/user_images", new StringSubscriber<String>() {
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
                            List<UserPhotoInfo> photos = new Gson().fromJson(ResultDataUtil.getResultData(response), new TypeToken<List<UserPhotoInfo>>() {
                            }.getType());
                            getV().dealPhotoGet(userBean,photos,index);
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
     * Sends an empty body to user_share. On success it first posts TAG_NEED_REFRESH_USER on the
     * event bus, then hands the server data to shareGetKey; any other code shows that data as a
     * toast.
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

    /**
     * Unlike the other calls, the raw response string is passed to checkWechat without checking
     * its result code, so the fragment does its own parsing. uid, position and viewHolder ride
     * along to identify the row.
     */
    public void checkWechatId(final String uid, final int position, final RecyclerView.ViewHolder viewHolder){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid",uid);

            sendPacket(jsonObject, "index/index/user_is_wechat", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String response) {
                    getV().dismissDialog();
                    getV().checkWechat(response,uid,position, viewHolder);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Branches on four outcomes. S_OK hands over the ID, 1002 calls NoKey with a fixed message,
     * 1003 calls the same NoKey callback with the server's text, and anything else is toasted.
     */
    public void getWechatId(final String uid, final int position, final RecyclerView.ViewHolder viewHolder){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid",uid);

            sendPacket(jsonObject, "index/index/user_wechat", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String response) {
                    getV().dismissDialog();
                    try {
                        getV().dismissDialog();
                        if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {

                            // dealWeChat gets both the data field and the separate info field of
                            // the same response. loadUserDetailInfo(null) then runs before the
                            // row's WeChat icon is updated at position.
                            getV().dealWeChat(ResultDataUtil.getResultData(response),ResultDataUtil.getResulForKey(response,"info"));
                            loadUserDetailInfo(null);
                            getV().upDatewxIcon(position,viewHolder);
                        } else if(ResultDataUtil.getResultCode(response) == 1002){
                            getV().NoKey("您的钥匙数量不足");// 钥匙数量不足
                        } else if(ResultDataUtil.getResultCode(response) == 1003){
                            getV().NoKey(ResultDataUtil.getResultData(response));
                        } else {
                            getV().Toast(ResultDataUtil.getResultData(response));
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
     * Asks whether the current user has collected userBean. The answer is written into
     * userBean.is_collect in place before setCollect is called, so the bean already carries the
     * new state when the fragment reads it. S_OK sets 1, code 1002 sets 0, and other codes only
     * toast.
     */
    public void isCollect(final HomeUserBean userBean, final int position, final int imgIndex){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid",userBean.uid);

            sendPacket(jsonObject, "index/index/is_collect", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String response) {
                    getV().dismissDialog();
                    try {
                        getV().dismissDialog();
                        if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {

                            userBean.is_collect = 1;
                            getV().setCollect(userBean,position,imgIndex);
                        } else if(ResultDataUtil.getResultCode(response) == 1002){
                            userBean.is_collect = 0;
                            getV().setCollect(userBean,position,imgIndex);
                        } else {
                            getV().Toast(ResultDataUtil.getResultData(response));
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
     * Checks whether the photo at imgIndex in userBean.img_list has been scored. imgIndex must be
     * a valid index. Otherwise get throws IndexOutOfBoundsException before the request is sent,
     * and that exception is not caught by the JSONException handler.
     */
    public void isScore(final HomeUserBean userBean, final int imgIndex, final int position, final RecyclerView.ViewHolder holder){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("img_id",userBean.img_list.get(imgIndex).img_id);

            sendPacket(jsonObject, "index/index/is_score", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String response) {
                    getV().dismissDialog();
                    try {
                        getV().dismissDialog();
                        // Here S_OK means a score already exists, so only a fixed toast is shown.
                        // Code 1002 means none exists, and the bean, indexes and holder are handed
                        // back through setNoScore.
                        if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {

                            getV().Toast("您已为该照片评过印象分啦");

                        } else if(ResultDataUtil.getResultCode(response) == 1002){
                            getV().setNoScore(userBean,imgIndex,position,holder);
                        } else {
                            getV().Toast(ResultDataUtil.getResultData(response));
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
     * Submits a score for one image, with fenshu sent as a string under the key score. On success
     * the returned data goes to setScore for the row in viewHolder, and the fixed success toast
     * comes after that view update.
     */
    public void setUseScore(String img_id, String uid, String fenshu,final RecyclerView.ViewHolder viewHolder,final int position, final int imgIndex){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("img_id",img_id);
            jsonObject.put("uid",uid);
            jsonObject.put("score",fenshu);

            sendPacket(jsonObject, "index/index/user_score", new StringSubscriber<String>() {
                @Override
                protected void handleNetError(NetError error) {
                    getV().dismissDialog();
                    getV().showError(error);
                }

                @Override
                public void onNext(String response) {
                    getV().dismissDialog();
                    try {
                        getV().dismissDialog();
                        if (ResultDataUtil.getResultCode(response) == ErrorCode.S_OK) {

                            getV().setScore(viewHolder,ResultDataUtil.getResultData(response),position,imgIndex);
                            getV().Toast("种草莓成功");
                        } else{
                            getV().Toast(ResultDataUtil.getResultData(response));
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
     * On success the item at position gets its collect state updated and the server's message is
     * toasted. Non-success codes only dismiss the dialog. uid is an int here and is sent as a JSON
     * number.
     */
    public void userCollect(int uid, final int position){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid",uid);

            sendPacket(jsonObject, "index/index/user_collect", new StringSubscriber<String>() {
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
                            // The row is updated before the toast, using the position captured
                            // when the request was made.
                            getV().updataItemCollectData(position);
                            getV().Toast(ResultDataUtil.getResultData(response));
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
     * Same reply handling as userCollect but against user_collect_status. Both refresh the item
     * through updataItemCollectData.
     */
    public void userCollectStatus(int uid, final int position){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid",uid);

            sendPacket(jsonObject, "index/index/user_collect_status", new StringSubscriber<String>() {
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
                            getV().updataItemCollectData(position);
                            getV().Toast(ResultDataUtil.getResultData(response));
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
     * The try only wraps put, so sendPacket still runs even if adding type failed. On success the
     * data is parsed into a ShareBean, and only type 1 uses its img for setShareImage; other types
     * succeed with no view update.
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
}
