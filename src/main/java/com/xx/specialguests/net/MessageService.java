/*
 * Single Retrofit endpoint that posts a body to any relative path and emits the reply as a String.
 */
package com.xx.specialguests.net;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MessageService {
    /**
     * With encoded = true the path is inserted as given, so slashes in a value like
     * index/login/index stay path separators.
     */
    @POST("{url}")
    Flowable<String> postMessage(@Path(value = "url", encoded = true) String url, @Body RequestBody body);
}
