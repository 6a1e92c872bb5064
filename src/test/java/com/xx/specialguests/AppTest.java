package com.xx.specialguests;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.modle.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: a fresh backend stand-in per test on a free loopback port, which the
 * app's net.Api reaches through the "api.base.url" setting, the phone's Gallery, and small waits
 * for its answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    private static long lastTap;
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** The app's caches are singletons that outlive one test: start each test signed out. */
    @Before
    public void startServerSignedOut() {
        server = new BackendServer(0);
        server.start();
        System.setProperty("api.base.url", server.baseUrl());
        Gallery.install();
        UserCache.getInstance().exitUser(app());
    }

    /** Signs the user in on the app side as login does: token and user info cached. */
    protected void signIn(BackendServer.User user) {
        String[] login = server.signIn(user);
        UserCache.getInstance().setUserToken(login[0]);
        UserCache.getInstance().setLoginUserInfo(new Gson().fromJson(login[1], UserInfo.class), login[1]);
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <A extends Activity> A start(Class<A> screen) {
        return start(new Intent(app(), screen), screen);
    }

    protected <A extends Activity> A start(Intent intent, Class<A> screen) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Screens of one test are destroyed after it, so none stays on the event bus for the next. */
    @After
    public void destroyScreensStopServer() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the app itself
            }
        }
        server.stop();
        Glide.tearDown(); // its singleton would keep loads of this test's looper and server
    }

    /** The next activity the app asked to start, or null. */
    protected Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Text of the latest toast, also for the app's ToastView with its own view. */
    protected String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.title);
            return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Plays the gallery's part once the app has opened PictureSelector: the library's own result
     * callback gets one picked and cropped image (a small JPEG in the app's files).
     */
    protected File pickImage() {
        File file = new File(app().getFilesDir(), "picked" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(100, 110, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 90));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCut(true);
        media.setCutPath(file.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }

    protected void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Taps are spaced by 600 ms of the real clock, which ClickUtils.isClickAllowed reads (500 ms). */
    protected void tap(View view) {
        try {
            Thread.sleep(Math.max(0, 600 - (System.currentTimeMillis() - lastTap)));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        lastTap = System.currentTimeMillis();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
