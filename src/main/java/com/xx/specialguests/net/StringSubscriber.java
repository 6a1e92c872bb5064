/*
 * Base subscriber for String replies that turns any failure into a NetError and routes it. onError
 * maps known exception types to NetError kinds, offers the error to XApi's common provider when
 * shouldHandleError allows, and calls handleNetError only if that provider did not claim it.
 * Subclasses supply onNext and handleNetError.
 */
package com.xx.specialguests.net;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * String is final, so T can only ever be String.
 */
public abstract class StringSubscriber<T extends String> extends ResourceSubscriber<T> {


    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
        // A null throwable is dropped, so handleNetError never runs for it.
        if (t == null) {
            return;
        }
        NetError error;
        if (t instanceof NetError) {
            error = (NetError) t;
        } else if (t instanceof UnknownHostException) {
            error = new NetError(t, NetError.NoConnectError);
        } else if (t instanceof JSONException || t instanceof JsonParseException
                || t instanceof JsonSyntaxException) {
            error = new NetError(t, NetError.ParseError);
        } else if (t instanceof HttpException) {
            // HTTP failures use the status code itself as the error type, so a 404 reply gives a
            // NetError of type 404.
            error = new NetError(t, ((HttpException) t).code());
        } else {
            error = new NetError(t, NetError.OtherError);
        }
        boolean handled = false;
        if (shouldHandleError())
            if (XApi.getCommonProvider() != null)
                handled = XApi.getCommonProvider().handleError(error);
        // A provider that returns true consumes the error and the subclass never sees it.
        if (handled) return;
        handleNetError(error);
    }

    /**
     * Subclasses return false to bypass the common provider and always reach handleNetError.
     */
    protected boolean shouldHandleError() {
        return true;
    }

    protected abstract void handleNetError(NetError error);
}
