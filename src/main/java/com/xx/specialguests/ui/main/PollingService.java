package com.xx.specialguests.ui.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class PollingService extends Service {

    public static final String ACTION = "com.xx.specialguests.ui.main.PollingService";
    private NotificationManager notificationManager;
    private Notification notification;

    @Override
    public void onCreate() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("ss11s", "New message!");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.e("sss", "New poll!");

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
