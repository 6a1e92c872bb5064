package com.xx.specialguests;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The host's part when the app is started by hand (README "Start"): starts the launcher activity
 * from the manifest, starts each activity the app asks for, and saves a PNG of every screen under
 * target/screens. Input is typed at the prompt, one step a line, or given as
 * -Dsteps="tap id; type id text; text 同意并继续; back; wait 2"; the backend stand-in must already
 * run at the app's default address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private final ArrayList<Activity> stack = new ArrayList<>();
    private int shots;

    @Test
    public void run() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launcher);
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
            if (w[0].equals("pick")) {
                pick();
            } else if (w[0].equals("back")) {
                stack.get(stack.size() - 1).onBackPressed();
            } else if (w[0].equals("text")) {
                clickable(find(root, step.trim().substring(5))).performClick();
            } else {
                View view = root.findViewById(id(w[1]));
                if (w[0].equals("type")) {
                    ((EditText) view).setText(w[2]);
                } else {
                    clickable(view).performClick();
                }
            }
            settle(1);
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(screen, intent).setup().get());
    }

    /** Lets the app run for the given seconds, starting what it asks for and dropping what it finishes. */
    private void settle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    open(next);
                }
            }
            stack.removeIf(Activity::isFinishing);
        }
        shot();
    }

    /** Plays the gallery the app has opened (PictureSelector): one picked and cropped photo. */
    private void pick() throws Exception {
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

    private View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return stack.get(stack.size() - 1).getWindow().getDecorView();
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
    }

    private int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.xx.specialguests");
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

    private View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
