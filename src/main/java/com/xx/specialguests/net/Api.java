package com.xx.specialguests.net;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Entry point for backend calls: the MessageService plus the transformers every call composes.
 */
public class Api {

    public static MessageService getMsgService() {
        return RetrofitHelper.getRetrofit().create(MessageService.class);
    }

    /**
     * Passes the body through unchanged; StringSubscriber maps the errors.
     */
    public static FlowableTransformer<String, String> getApiTransformer() {
        return upstream -> upstream;
    }

    /**
     * Requests run on the io scheduler; results arrive on the main thread.
     */
    public static FlowableTransformer<String, String> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
