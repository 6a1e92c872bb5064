/*
 * Listens for download-completion broadcasts and calls back only for the download whose id matches
 * the one UpdateUtil stored when it enqueued the APK.
 */
package com.xx.specialguests.ui.utils.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateBroadcastReceiver extends BroadcastReceiver {

    private UpdateBroadcastReceiver.DownloadCompleteCallBack callBack;

    public UpdateBroadcastReceiver(UpdateBroadcastReceiver.DownloadCompleteCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A broadcast without the id extra yields -1, which matches no enqueued download.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloadId == UpdateUtil.downloadId) {
            callBack.canInstall(downloadId);
        }
    }

    public interface DownloadCompleteCallBack {
        /**
         * 下载完成，可安装
         */
        void canInstall(long downloadId);
    }
}
