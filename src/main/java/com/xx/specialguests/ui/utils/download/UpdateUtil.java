/*
 * Downloads an APK with the system DownloadManager and installs it. downloadApk enqueues the
 * request and keeps its id in the static downloadId, which UpdateBroadcastReceiver compares
 * against completion broadcasts. installApp finds the finished file through a DownloadManager
 * query and asks for the unknown-sources permission on Android 8.0 and above when it is missing.
 * It then opens the package installer with a content URI on 7.0 and above, or a file URI on older
 * versions. A new download overwrites the stored id, so only the most recent one is matched.
 */
package com.xx.specialguests.ui.utils.download;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateUtil {
    /**
     * Holds the id of the most recently enqueued download; it is zero until downloadApk runs.
     */
    protected static  long downloadId;
    /**
     * Request code for the unknown-sources settings screen, returned to the calling activity's
     * result callback.
     */
    public static final int INSTALL_REQUESTCODE=10010;

    /**
     * Reads the bytes downloaded so far and the total size for one download and returns the
     * percentage; for example, 512 of 2048 bytes gives 25. The status column is read but not used
     * in the result. With no matching row, both counters stay -1, so the result is 100.
     */
    private static int getDownloadProgress(long downloadId, DownloadManager downloadManager) {
        int[] bytesAndStatus = new int[] { -1, -1, 0 };
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // Multiplying as a long before dividing keeps the product from overflowing int for large
        // byte counts.
        return (int) ((bytesAndStatus[0] * 100L) / bytesAndStatus[1]);
    }

    /**
     * Polls every 10 ms on a background Timer thread, starting at once. It cancels the timer when
     * the percentage is exactly 100, and the value is not passed on.
     */
    private static void pollDownloadProgress(final long downloadId, final DownloadManager downloadManager) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                int progress = getDownloadProgress(downloadId, downloadManager);

                if (progress == 100) {
                    timer.cancel();
                }
            }
        }, 0L, 10L);
    }

    /**
     * Saves the file to the app's external files Downloads directory as fileName plus ".apk", so
     * "guest" becomes guest.apk. The download is allowed over mobile data or Wi-Fi but not while
     * roaming, and its notification stays after completion.
     */
    public static  void downloadApk(Context context, String downloadUrl, String fileName) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setDestinationInExternalFilesDir(context,Environment.DIRECTORY_DOWNLOADS, fileName.concat(".apk"));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE |DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("特别来宾");
        request.setDescription("APK下载中...");
        request.setAllowedOverRoaming(false);
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * Does nothing when the file cannot be resolved. On 8.0 and above without install permission,
     * it only opens the settings screen and returns, so no install starts on that call.
     */
    public static void installApp(Context context, long downloadId) {
        // 获取下载完成的文件
        File downloadedFile = getDownloadedFile(context, downloadId);
        if (downloadedFile != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                    if (!hasInstallPermission) {
                        //申请安装权限
                        openUnknownAppSourcesSettings(context);
                        return;
                    }
                }
                Intent installAppIntent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the installer start from a context that is not an activity.
                installAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On 7.0 and above, the file is shared through this FileProvider authority,
                    // which must match the provider declared for the app, and the installer is
                    // given read access to that URI.
                    installAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    installAppIntent.setDataAndType(FileProvider.getUriForFile(context, "com.xx.specialguests.fileprovider", downloadedFile), "application/vnd.android.package-archive");
                } else {
                    installAppIntent.setDataAndType(Uri.fromFile(downloadedFile), "application/vnd.android.package-archive");
                }
                PackageManager pm = context.getPackageManager();
                List<ResolveInfo> list =
                        pm.queryIntentActivities(installAppIntent, 0);
                // The intent is started only if some activity can handle it; otherwise nothing
                // happens.
                if (list.size() > 0) {
                    context.startActivity(installAppIntent);
                }

            } catch (Throwable throwable) {
                // Any failure, including a file path the FileProvider does not map, is printed and
                // swallowed here.
                throwable.printStackTrace();
                //启动失败：没有安装包管理器应用调起应用
            }

        }
    }

    /**
     * Looks up the download's local URI and turns it into a File by taking the URI path. It
     * returns null if there is no row, the URI is empty, or the device is older than KitKat.
     */
    private static File getDownloadedFile(Context context, long id) {
        DownloadManager downloadManager = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor cs = downloadManager.query(query);
        File downloadedFile = null;
        if (null != cs) {
            if (cs.moveToFirst()) {
                String fileUri = cs.getString(cs.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (!TextUtils.isEmpty(fileUri)) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
                        downloadedFile = new File(Objects.requireNonNull(Uri.parse(fileUri).getPath()));
                }
            }
            cs.close();
        }
        return downloadedFile;
    }
    //8.0自动安装未知应用权限申请
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void openUnknownAppSourcesSettings(Context context) {
        // Opens the per-app unknown-sources settings page. The context must be an Activity because
        // of the cast below, and the result returns under INSTALL_REQUESTCODE.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        ((Activity)context).startActivityForResult(intent,INSTALL_REQUESTCODE);
    }

}
