/*
 * Presenter for the unlocked-users screen. Each public method puts one value into a JSON object
 * and posts it through sendPacket to an "index/index/..." path. A StringSubscriber handles the
 * reply and reports to the UnLockedActivity view. ResultDataUtil reads the reply: ErrorCode.S_OK
 * means success, and other codes lead to a toast, an empty state or no message, depending on the
 * method. Network errors dismiss the dialog and go to showError. A JSONException, whether from
 * building the request or reading the reply, is only printed, and the view gets no further
 * callback for that request.
 */
package com.xx.specialguests.present.person;

import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xx.specialguests.base.present.BaseActivityPresent;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.ui.person.UnLockedActivity;
import com.xx.specialguests.utils.ResultDataUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Unlocked present.
 */
public class UnlockedPresent extends BaseActivityPresent<UnLockedActivity> {
    /**
     * Gets unlock list.
     *
     * @param page    the page
     * @param refresh the refresh
     */
    public void getUnlockList(int page, final boolean refresh) {
        // The request carries only the page number. The refresh flag never goes to the server; the
        // callback hands it back unchanged to dealUnlockData.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            sendPacket(jsonObject, "index/index/user_unlock_list", new StringSubscriber<String>() {
                @Override
                public void onNext(String apiResponse) {
                    // The dialog and the refresh indicator are stopped before the code is read, so
                    // they end on every reply, including failed or unreadable ones.
                    getView().dismissDialog();
                    getView().stopRefresh();
                    try {
                        if (ResultDataUtil.getResultCode(apiResponse) == ErrorCode.S_OK) {
                            // The data field is parsed as a JSON array. The TypeToken keeps the
                            // List<HomeUserBean> element type, which a plain class literal would
                            // lose to erasure.
                            List<HomeUserBean> users = new Gson().fromJson(ResultDataUtil.getResultData(apiResponse),
                                    new TypeToken<List<HomeUserBean>>() {
                                    }.getType());
                            getView().dealUnlockData(users, refresh);
                        } else if (ResultDataUtil.getResultCode(apiResponse) == ErrorCode.NODATA) {
                            // ErrorCode.NODATA shows the empty view whatever the page, so a later
                            // page with no data also switches to the empty state.
                            getView().emptyDateView();
                        } else {
                            // Any other code shows the reply's data field as a toast, so the
                            // server's own text is the message.
                            getView().Toast(ResultDataUtil.getResultData(apiResponse));
                        }
                    } catch (JSONException e) {
                        // A reply that cannot be read leaves the list as it was; only the
                        // indicators stopped above change.
                        e.printStackTrace();
                    }
                }

                @Override
                protected void handleNetError(NetError e) {
                    getView().dismissDialog();
                    getView().showError(e);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Is collect.
     *
     * @param info     the info
     * @param position the position
     * @param imgIndex the image index
     */
    public void isCollect(final HomeUserBean info, final int position, final int imgIndex) {
        // Only the uid is sent. The callback changes info in place, so the caller's bean holds the
        // new is_collect value once setCollect runs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", info.uid);
            sendPacket(jsonObject, "index/index/is_collect", new StringSubscriber<String>() {
                @Override
                public void onNext(String apiResponse) {
                    getView().dismissDialog();
                    try {
                        getView().dismissDialog();
                        if (ResultDataUtil.getResultCode(apiResponse) == ErrorCode.S_OK) {
                            // For example, an S_OK reply for a bean with is_collect 0 sets it to 1
                            // before setCollect is called.
                            info.is_collect = 1;
                            // Position and imgIndex are handed back untouched so the view can find
                            // the item the request was made for.
                            getView().setCollect(info, position, imgIndex);
                        } else if (ResultDataUtil.getResultCode(apiResponse) == 1002) {
                            // Result code 1002 is the other accepted answer and clears is_collect
                            // to 0, again followed by setCollect.
                            info.is_collect = 0;
                            getView().setCollect(info, position, imgIndex);
                        } else {
                            // Any other code leaves info unchanged and only shows the server's
                            // message.
                            getView().Toast(ResultDataUtil.getResultData(apiResponse));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void handleNetError(NetError e) {
                    getView().dismissDialog();
                    getView().showError(e);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * User collect.
     *
     * @param uid      the uid
     * @param position the position
     */
    public void userCollect(int uid, final int position) {
        // Only the uid is sent; position is held for the callback to name the row to update.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            sendPacket(jsonObject, "index/index/user_collect", new StringSubscriber<String>() {
                @Override
                public void onNext(String apiResponse) {
                    getView().dismissDialog();
                    try {
                        // Only S_OK updates the row at position and toasts the server text. Any
                        // other code produces no message; the dialog is simply dismissed.
                        if (ResultDataUtil.getResultCode(apiResponse) == ErrorCode.S_OK) {
                            getView().updataItemCollectData(position);
                            getView().Toast(ResultDataUtil.getResultData(apiResponse));
                        }
                        getView().dismissDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void handleNetError(NetError e) {
                    getView().dismissDialog();
                    getView().showError(e);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * User collect status.
     *
     * @param uid      the uid
     * @param position the position
     */
    public void userCollectStatus(int uid, final int position) {
        // The request has the same shape as userCollect but is posted to user_collect_status. The
        // reply is handled the same way, using the same position.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            sendPacket(jsonObject, "index/index/user_collect_status", new StringSubscriber<String>() {
                @Override
                public void onNext(String apiResponse) {
                    getView().dismissDialog();
                    try {
                        // Non-S_OK replies are silent here as well, with no toast and no row
                        // change.
                        if (ResultDataUtil.getResultCode(apiResponse) == ErrorCode.S_OK) {
                            getView().updataItemCollectData(position);
                            getView().Toast(ResultDataUtil.getResultData(apiResponse));
                        }
                        getView().dismissDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void handleNetError(NetError e) {
                    getView().dismissDialog();
                    getView().showError(e);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
