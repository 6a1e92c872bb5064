/*
 * Reports an upload's outcome: returned data on success, error code on failure.
 */
package com.xx.specialguests.upload;

public interface UploadFileCallback {
    void onUploadOk(String data, String msg);

    void onUploadFail(int error, String msg);
}
