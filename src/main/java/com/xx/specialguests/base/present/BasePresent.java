/*
 * Signs JSON requests, posts them to the API and hands the raw string responses to caller
 * callbacks. Both send methods add a time field, join every field value, append a fixed suffix,
 * hash that string with MD5 into a key field, and post the body as UTF-8 JSON through Api's
 * message service with its transformer and scheduler. sendPacket also adds the cached token and
 * binds the subscription through the subclass's getLifecycle, while sendPacketWithoutLift does
 * neither. A token-error result code makes the attached view log out, and the callback still
 * receives the response afterwards.
 */
package com.xx.specialguests.base.present;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;
import cn.droidlover.xdroidmvp.kit.Codec;
import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.modle.UserInfo;
import com.xx.specialguests.net.Api;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.utils.DateUtil;
import com.xx.specialguests.utils.ResultDataUtil;

import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePresent<V extends IView> extends XPresent<V> {

    /**
     * 刷新用户登录信息
     */
    public void loadUserDetailInfo(final StringSubscriber<String> callback) {
        // The token is put here because sendPacketWithoutLift never adds one, and that unbound
        // send lets the refresh complete regardless of the view's lifecycle.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", UserCache.getInstance().getUserToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendPacketWithoutLift(jsonObject, "index/index/user_info", new StringSubscriber<String>() {
            @Override
            protected void handleNetError(NetError e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
                try {
                    // Only an S_OK result updates the cache and broadcasts. The data part is
                    // parsed into UserInfo and also stored as raw JSON, and subscribers read it
                    // under the user_info key. The callback below gets the raw response whatever
                    // the code, even after a JSONException.
                    if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                        UserInfo userInfo = new Gson().fromJson(ResultDataUtil.getResultData(s), UserInfo.class);
                        UserCache.getInstance().setLoginUserInfo(userInfo, ResultDataUtil.getResultData(s));

                        // 广播新的用户信息
                        CommonEvent event = new CommonEvent(EventTag.TAG_GET_USER_INFO);
                        event.put("user_info", userInfo);
                        BusProvider.getBus().post(event);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onNext(s);
                }
            }
        });
    }

    /**
     * Modifies the caller's JSONObject in place, because time, token and key are added to it.
     */
    public void sendPacket(JSONObject jsonObject, String url, final StringSubscriber<String> callback) {
        try {
            jsonObject.put("time", DateUtil.getTodayTimeForS());
            // The token is added only when one is cached and non-empty, so calls made without a
            // login are signed without it.
            if (UserCache.getInstance().getUserToken() != null && !UserCache.getInstance().getUserToken().isEmpty()) {
                jsonObject.put("token", UserCache.getInstance().getUserToken());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The signing input is every value, time and token included, joined with no keys or
        // separators in the order keys() yields them; for example, values 1 and T give "1T" plus
        // the suffix. key is put afterwards, so it is not part of its own input unless the
        // caller's object already held a key field.
        Iterator<String> it = jsonObject.keys();
        String s = "";
        while (it.hasNext()) {
            String key = it.next();
            try {
                s = s + jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String jiami = s + "SIGN_SALT_PLACEHOLDER";
        try {
            // If this put throws, the stack trace is printed and the request is still sent without
            // a key.
            jsonObject.put("key", Codec.MD5.MD5(jiami));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());
        Api.getMsgService().postMessage(url, body)
                .compose(Api.getApiTransformer())
                .compose(Api.getScheduler())
                .compose(getLifecycle())
                .subscribe(new StringSubscriber<String>() {
                    @Override
                    protected void handleNetError(NetError e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }


                    @Override
                    public void onNext(String s) {
                        try {
                            // After out() is called, the callback below still receives the same
                            // response.
                            if (ResultDataUtil.getResultCode(s) == ErrorCode.TOKENERROR) {
                                // 结果码为1000时交由视图退出
                                getV().out();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onNext(s);
                        }
                    }
                });
    }

    /**
     * Supplies the transformer that sendPacket applies to tie each request to the view.
     */
    public abstract LifecycleTransformer<String> getLifecycle();

    protected V getView() {
        return getV();
    }

    /**
     * Signs and posts exactly as sendPacket does, but adds no token and no lifecycle transformer,
     * so a response can arrive after the view has detached; the getV() null check below handles
     * that case.
     */
    public void sendPacketWithoutLift(JSONObject jsonObject, String url, final StringSubscriber<String> callback) {
        try {
            jsonObject.put("time", DateUtil.getTodayTimeForS());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Iterator<String> it = jsonObject.keys();
        String s = "";
        while (it.hasNext()) {
            String key = it.next();
            try {
                s = s + jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String jiami = s + "SIGN_SALT_PLACEHOLDER";
        try {
            jsonObject.put("key", Codec.MD5.MD5(jiami));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonObject.toString());
        Api.getMsgService().postMessage(url, body)
                .compose(Api.getApiTransformer())
                .compose(Api.getScheduler())
                .subscribe(new StringSubscriber<String>() {
                    @Override
                    protected void handleNetError(NetError e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }


                    @Override
                    public void onNext(String s) {
                        try {
                            if (ResultDataUtil.getResultCode(s) == ErrorCode.TOKENERROR && getV() != null) {
                                // 结果码为1000时交由视图退出
                                getV().out();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onNext(s);
                        }
                    }
                });
    }
}
