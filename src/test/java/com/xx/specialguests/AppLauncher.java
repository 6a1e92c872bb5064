package com.xx.specialguests;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xx.specialguests.cache.LocationManager;
import com.xx.specialguests.wxapi.WXEntryActivity;
import com.xx.specialguests.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The host's part when the app is started by hand (README "Start"): starts the launcher activity
 * from the manifest, starts each activity the app asks for and hands a finished one's result back,
 * plays WeChat, the GPS, the system's DownloadManager and its Gallery (MediaStore), and saves a
 * PNG of every screen under target/screens. Input is typed at the prompt, one step a line, or
 * given as -Dsteps="tap id; type id text; text 同意并继续; back; wait 2"; the backend stand-in must
 * already run at the app's default address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppLauncher.WeChat.class)
public class AppLauncher {

    private final ArrayList<Activity> stack = new ArrayList<>();
    /** Each screen started for a result, with the screen that asked for it. */
    private final Map<Activity, Activity> callers = new HashMap<>();
    /** Reads the activities the app asked to start (Robolectric keeps one list for all screens). */
    private ShadowActivity starts;
    private int shots;
    private Toast toast;

    /**
     * WeChat's part: the request the app makes for WeChat (a share or a pay, each sent as soon as it
     * is made) is the one `wechat` answers. The SDK's own classes are too obfuscated to shadow.
     */
    @Implements(BaseReq.class)
    public static class WeChat {
        static BaseReq last;
        @RealObject
        BaseReq request;

        @Implementation
        protected void __constructor__() {
            last = request;
            System.out.println("WeChat has the app's " + (request instanceof PayReq ? "pay" : "share") + " request: wechat ok or wechat cancel answers it");
        }
    }

    @Test
    public void run() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The phone's user has allowed location, as LocationTest's has, so that a fix can reach the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Gallery.install();
        open(launcher, -1);
        starts = shadowOf(stack.get(0));
        shot();
        settle(4);
        String steps = System.getProperty("steps");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String step : steps != null ? Arrays.asList(steps.split(";")) : (Iterable<String>) in.lines()::iterator) {
            String[] w = step.trim().split(" ", 3);
            if (w[0].equals("quit")) {
                break;
            }
            if (w[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            if (w[0].equals("wait")) {
                settle(Integer.parseInt(w[1]));
                continue;
            }
            View root = top();
            String rest = step.trim().substring(w[0].length()).trim();
            if (w[0].equals("pick")) {
                pick();
            } else if (w[0].equals("back")) {
                // The back key closes a showing dialog first, through the dialog's own handling.
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    stack.get(stack.size() - 1).onBackPressed();
                }
            } else if (w[0].equals("wechat")) {
                wechat(w[1].equals("ok"));
            } else if (w[0].equals("fix")) {
                fix(rest.split(" ", 3));
            } else {
                View view = w[0].equals("text") ? text(root, rest) : view(root, w[1]);
                if (view == null && w[0].equals("hold")) {
                    view = text(root, rest);
                }
                if (view == null) {
                    System.out.println((w[0].equals("text") || w[0].equals("hold") ? rest : w[1]) + " isn't on the screen");
                    continue;
                }
                if (w[0].equals("type")) {
                    ((EditText) view).setText(w[2]);
                } else if (w[0].equals("swipe")) {
                    swipe(root, view, w[2]);
                } else if (w[0].equals("hold")) {
                    while (!view.isLongClickable() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performLongClick();
                } else if (w[0].equals("rate")) {
                    ((RatingBar) view).setRating(Float.parseFloat(w[2]));
                } else {
                    clickable(view).performClick();
                }
            }
            settle(1);
        }
    }

    /** Starts the app's screen; an intent that no screen of the app takes is the system's, and printed. */
    private void open(Intent intent, int requestCode) throws Exception {
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            System.out.println("for the system (no screen of the app takes it): " + intent);
            return;
        }
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        stack.add(Robolectric.buildActivity(screen, intent).setup().get());
        if (requestCode >= 0 && caller != null) {
            callers.put(stack.get(stack.size() - 1), caller);
        }
    }

    /**
     * Lets the app run for the given seconds, starting what it asks for, dropping what it finishes
     * and handing a finished screen's result to the screen that asked for it.
     */
    private void settle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            ShadowActivity.IntentForResult next;
            while ((next = starts.getNextStartedActivityForResult()) != null) {
                open(next.intent, next.requestCode);
            }
            for (Activity screen : new ArrayList<>(stack)) {
                Activity caller = screen.isFinishing() ? callers.remove(screen) : null;
                if (caller != null && stack.contains(caller)) {
                    shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                }
            }
            stack.removeIf(Activity::isFinishing);
            download();
        }
        shot();
    }

    /** The system's DownloadManager: each download the app enqueued is fetched, then DOWNLOAD_COMPLETE is broadcast. */
    private void download() throws Exception {
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        try (Cursor queued = manager.query(new DownloadManager.Query())) {
            while (queued.moveToNext()) {
                long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
                ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
                if (request.getStatus() != 0) {
                    continue;
                }
                File file = new File(request.getDestination().getPath());
                file.getParentFile().mkdirs();
                try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                System.out.println("downloaded " + request.getUri() + " to " + file);
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            }
        }
    }

    /** WeChat answers the app's last share or pay request through the SDK's own entry, as the tests do. */
    private void wechat(boolean ok) {
        BaseReq req = WeChat.last;
        WeChat.last = null;
        if (req == null) {
            System.out.println("WeChat has no request of the app to answer");
            return;
        }
        BaseResp resp = req instanceof PayReq ? new PayResp() : new SendMessageToWX.Resp();
        resp.errCode = ok ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.transaction = req.transaction;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = (req instanceof PayReq ? WXPayEntryActivity.class : WXEntryActivity.class).getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
    }

    /**
     * The device's part: one AMap fix to the listeners the app registered on its client (AMap
     * 5.5.0 keeps them in the list "e" of the client's manager "b"), as LocationTest hands it.
     */
    @SuppressWarnings("unchecked")
    private void fix(String[] lonLatCity) throws Exception {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(Double.parseDouble(lonLatCity[0]));
        fix.setLatitude(Double.parseDouble(lonLatCity[1]));
        fix.setCity(lonLatCity[2]);
        Object client = field(LocationManager.getInstance(RuntimeEnvironment.getApplication()), "locationClient");
        if (client == null) {
            System.out.println("the app has not asked for the location");
            return;
        }
        for (AMapLocationListener listener : new ArrayList<>((List<AMapLocationListener>) field(field(client, "b"), "e"))) {
            listener.onLocationChanged(fix);
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** A finger's drag across the view, from one side of its middle to the other, as touch events to the window. */
    private void swipe(View root, View view, String direction) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int dx = direction.equals("left") ? -1 : direction.equals("right") ? 1 : 0;
        int dy = direction.equals("up") ? -1 : direction.equals("down") ? 1 : 0;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            float along = Math.min(i, 10) * 0.08f - 0.4f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] + view.getWidth() * (0.5f + dx * along), at[1] + view.getHeight() * (0.5f + dy * along), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Plays the gallery the app has opened (PictureSelector): one picked and cropped photo. */
    private void pick() throws Exception {
        if (!(stack.get(stack.size() - 1) instanceof PictureSelectorActivity)) {
            System.out.println("the gallery isn't on the screen");
            return;
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(398, 439, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(90, 150, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCut(true);
        media.setCutPath(file.getPath());
        stack.get(stack.size() - 1).finish();
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    /** The latest dialog still showing over the top screen, or null. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && owner == stack.get(stack.size() - 1)) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View top() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : stack.get(stack.size() - 1).getWindow().getDecorView();
    }

    private void shot() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("the app has no screen left");
            return;
        }
        View root = top();
        String name = stack.get(stack.size() - 1).getClass().getSimpleName() + (root == stack.get(stack.size() - 1).getWindow().getDecorView() ? "" : "-dialog");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + " -> " + file);
        Toast latest = ShadowToast.getLatestToast();
        if (latest != null && latest != toast) {
            toast = latest;
            TextView text = latest.getView() != null ? latest.getView().findViewById(R.id.title) : null;
            System.out.println("toast: " + (text != null ? text.getText() : ShadowToast.getTextOfLatestToast()));
        }
    }

    /** The view by its id, or by a path of ids, each looked up inside the one before: "recycler_view/headerView". */
    private View view(View root, String path) {
        View view = root;
        for (String name : path.split("/")) {
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.xx.specialguests");
            view = view == null ? null : find(view, v -> v.getId() == id);
        }
        return view;
    }

    private View text(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The view if it takes clicks, else the descendant or ancestor that a touch on it would reach. */
    private View clickable(View view) {
        View found = below(view);
        while (found == null && view.getParent() instanceof View) {
            view = (View) view.getParent();
            found = view.hasOnClickListeners() ? view : null;
        }
        return found != null ? found : view;
    }

    private View below(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = below(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view on the screen, depth first from this one, that matches: a hidden view, or a pager's page beside the current one, is not there. */
    private View find(View view, Predicate<View> match) {
        if (!view.isShown() || view.getParent() instanceof ViewPager && view.getLeft() != ((View) view.getParent()).getScrollX()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
