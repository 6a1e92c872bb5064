/*
 * Uploads one local file to the server and reports the result through an UploadFileCallback.
 * getInstance lazily creates one shared instance and then keeps returning it. uploadFile fails at
 * once with code -1 when the file is null. Otherwise it wraps the file in a multipart form, posts
 * it to a fixed relative path through Api's message service with Api's transformer and scheduler,
 * and subscribes. Network errors, non-success result codes and unparseable replies all reach
 * onUploadFail. A success code reaches onUploadOk with the data ResultDataUtil extracts and an
 * empty message.
 */
package com.xx.specialguests.upload;

import cn.droidlover.xdroidmvp.net.NetError;

import com.xx.specialguests.config.ErrorCode;
import com.xx.specialguests.net.Api;
import com.xx.specialguests.net.StringSubscriber;
import com.xx.specialguests.utils.ResultDataUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;

public class UploadFileManager {
    private static UploadFileManager instance;

    public static UploadFileManager getInstance() {
        if (instance == null) {
            instance = new UploadFileManager();
        }
        return instance;
    }

    public void uploadFile(File file, final UploadFileCallback callback) {
        if (file == null) {
            callback.onUploadFail(-1, "没有获取到数据");
            return;
        }
        // The part is always named "file" with filename file.png and a generic binary media type,
        // whatever the real file's name or type.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "file.png", RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Api.getMsgService().postMessage("index/login/upload_file", requestBody)
                .compose(Api.getApiTransformer())
                .compose(Api.getScheduler())
                .subscribe(new StringSubscriber<String>() {

                    @Override
                    protected void handleNetError(NetError error) {
                        callback.onUploadFail(error.getType(), error.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            if (ResultDataUtil.getResultCode(s) == ErrorCode.S_OK) {
                                callback.onUploadOk(ResultDataUtil.getResultData(s), "");
                            } else {
                                callback.onUploadFail(ResultDataUtil.getResultCode(s), ResultDataUtil.getResultData(s));
                            }
                        } catch (JSONException e) {
                            // An unparseable reply fails as a parse error.
                            callback.onUploadFail(NetError.ParseError, e.getMessage());
                        }

                    }
                });

    }
}
