/*
 * Launches the app the way the launcher does and lets the splash run its 3 s. Which screen opens
 * next depends on two stored flags: first_time chooses the intro and token chooses Main, otherwise
 * login opens. A splash that is left early opens nothing. The intro's last button stores
 * first_time and then opens login.
 */
package com.xx.specialguests.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.xx.specialguests.AppTest;
import com.xx.specialguests.R;
import com.xx.specialguests.cache.LocalCache;
import com.xx.specialguests.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** J1 start and J2 intro. */
public class StartTest extends AppTest {

    /** Starts the app as the launcher does and lets the 3 s splash pass. */
    private Intent launch() {
        // The launcher intent must resolve to StartActivity; after 3 s of looper time, the started
        // screen is popped and returned.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull(launcher);
        start(launcher, StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return nextStarted();
    }

    @Test
    public void firstRunShowsIntroThenLoginWithoutTokenThenMainWithOne() {
        // No first_time flag is stored yet, so the intro opens.
        assertEquals(ViewPagerActivity.class.getName(), launch().getComponent().getClassName());

        LocalCache.getInstance().put("first_time", "secoend");
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        // With a cached token, Main opens instead of login.
        LocalCache.getInstance().put("token", "t");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());

        // Leaving the splash before its 3 s opens nothing.
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        // Backing out and destroying the splash before its 3 s pass means no screen is started
        // once time moves on.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());
    }

    @Test
    public void introPagesToItsLastButtonWhichStoresFirstTimeAndOpensLogin() {
        ViewPagerActivity intro = start(ViewPagerActivity.class);
        // Two jump taps reach the last intro page, which is where the in button becomes visible.
        tap(intro, R.id.jump);
        tap(intro, R.id.jump);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.in).getVisibility());
        tap(intro, R.id.in);
        assertEquals("secoend", LocalCache.getInstance().getAsSerializable("first_time"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
