package com.xx.specialguests;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own, such as LocalCache.
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
