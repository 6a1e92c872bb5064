/*
 * Drives the login screens, the registration form, the agreement pages and the guest list against
 * the server that AppTest starts, then checks both what the app shows and what the server stored.
 * Helpers at the end keep the steps short. login() and guest() open a screen past its consent and
 * location prompts. getCode() and next() wait on the main looper until the server's answer or the
 * next screen start has arrived. Each step reads server.lastCode, server.users and server.tokens
 * directly, so sign-in and registration are judged by the server's own records.
 */
package com.xx.specialguests.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.luck.picture.lib.PictureSelectorActivity;
import com.xx.specialguests.AppTest;
import com.xx.specialguests.R;
import com.xx.specialguests.cache.LocalCache;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.ui.main.MainActivity;
import com.xx.specialguests.ui.person.WebView2Activity;
import com.xx.specialguests.ui.photo.UserPhotoDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** J3 consent, J4 sign in, J5 register, J6 agreement pages, J7 guest browsing and its sign-in sheet. */
public class SignInTest extends AppTest {

    @Test
    public void consentRefuseClosesLoginAndAgreeIsRememberedAndAsksForLocation() {
        // No consent flag is stored yet, so the consent dialog appears; its first button finishes
        // the login screen.
        LoginActivity login = start(LoginActivity.class);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.first));
        assertTrue(login.isFinishing());

        // Refusing stored nothing, so a second start shows the dialog again. Agreeing stores
        // "secoend" under first_time_dialog and requests coarse location with request code 2003.
        login = start(LoginActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        tap(consent.findViewById(R.id.second));
        assertFalse(consent.isShowing());
        assertEquals("secoend", LocalCache.getInstance().getAsSerializable("first_time_dialog"));
        assertEquals(2003, shadowOf(login).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);

        // With the flag stored, a third start opens no new dialog, so the latest dialog is still
        // the earlier one.
        start(LoginActivity.class);
        assertSame(consent, ShadowDialog.getLatestDialog());
    }

    @Test
    public void registeredPhoneSignsInWithTheSmsCodeAndReachesMain() {
        BackendServer.User ann = server.addUser("13811110001", "Ann", 0, "hi");
        LoginActivity login = login();
        TextView code = login.findViewById(R.id.code);
        getCode(login, "13811110001");
        // Right after the code is sent, the code button counts down with a label ending in "s"; 60
        // s of looper time bring back its retry label.
        assertTrue(code.getText().toString().endsWith("s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", code.getText().toString());

        type(login, R.id.ed_code, server.lastCode("13811110001"));
        tap(login, R.id.submit);
        next(MainActivity.class);
        assertTrue(login.isFinishing());
        // server.tokens maps each issued token to a uid, so the token cached by the app must
        // belong to Ann.
        assertEquals(Integer.valueOf(ann.uid), server.tokens.get(UserCache.getInstance().getUserToken()));
        assertEquals("Ann", UserCache.getInstance().getLoginUserInfo().name);
    }

    @Test
    public void emptyPhoneBlankCodeAndWrongCodeAreRefused() {
        LoginActivity login = login();
        tap(login, R.id.code);
        assertEquals("手机号不能为空", lastToast());

        type(login, R.id.ed_phone, "13811110002");
        type(login, R.id.ed_code, "  ");
        // Two spaces still enable the submit button, but the submit is refused with a blank-code
        // toast.
        assertTrue(login.findViewById(R.id.submit).isEnabled());
        tap(login, R.id.submit);
        assertEquals("验证码不能为空", lastToast());

        getCode(login, "13811110002");
        // Chooses a code that surely differs from the one the server issued.
        type(login, R.id.ed_code, server.lastCode("13811110002").equals("000000") ? "111111" : "000000");
        tap(login, R.id.submit);
        // The server's rejection comes back on the main looper, so the test waits for its toast;
        // afterwards no screen may have been started.
        waitUntil(() -> "验证码错误或已过期".equals(lastToast()));
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void unknownPhoneGoesToRegistrationWhichStoresTheUserAndOpensMain() {
        String phone = "13811110003";
        LoginActivity login = login();
        getCode(login, phone);
        String code = server.lastCode(phone);
        type(login, R.id.ed_code, code);
        tap(login, R.id.submit);
        // A phone with no account opens registration, and the phone number and code are passed
        // along in the intent.
        Intent register = next(UserInfoActivity.class);
        assertEquals(phone, register.getStringExtra("phone"));
        assertEquals(code, register.getStringExtra("code"));

        UserInfoActivity form = start(register, UserInfoActivity.class);
        // The avatar tap opens PictureSelector, and pickImage() then returns one image through the
        // library's own result callback.
        tap(form, R.id.circleImageView);
        next(PictureSelectorActivity.class);
        pickImage();
        tap(form, R.id.ll_sex);
        // The second option of the sex dialog is picked; the server later stores it as sex 0.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.second));
        type(form, R.id.user_name, "Bea");
        type(form, R.id.user_wx, "bea_wx1");
        // Submit stays disabled until a birthday is set.
        assertFalse(form.findViewById(R.id.submit).isEnabled());
        tap(form, R.id.ll_birthday);
        // The date dialog's confirm button is found by its text; confirming the default date
        // yields 1995-01-01.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("1995-01-01", ((TextView) form.findViewById(R.id.user_birthday)).getText().toString());
        assertTrue(form.findViewById(R.id.submit).isEnabled());

        tap(form, R.id.submit);
        Intent main = next(MainActivity.class);
        assertTrue(main.getBooleanExtra("isRegister", false));
        BackendServer.User bea = null;
        // Finds the registered user by phone; if several users matched, the last one would be
        // kept.
        for (BackendServer.User u : server.users.values()) {
            bea = u.phone.equals(phone) ? u : bea;
        }
        assertEquals("Bea", bea.name);
        assertEquals(0, bea.sex);
        assertEquals("bea_wx1", bea.wechat);
        // The last path segment of the stored image URL must be a key in server.files, which shows
        // the picked image reached the server.
        assertTrue(server.files.containsKey(bea.image.substring(bea.image.lastIndexOf('/') + 1)));
        assertEquals(Integer.valueOf(bea.uid), server.tokens.get(UserCache.getInstance().getUserToken()));
        // Main started with isRegister shows a dialog whose title is checked here.
        start(main, MainActivity.class);
        assertEquals("注册成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheServersPages() throws Exception {
        LoginActivity login = login();
        // Each pair holds a path under index/login/ and the title that its screen and page must
        // show.
        String[][] links = {{"treaty", "用户协议"}, {"privacy", "隐私政策"}};
        for (int i = 0; i < 2; i++) {
            tap(login, i == 0 ? R.id.yhxy : R.id.yszc);
            Intent page = nextStarted();
            String url = server.baseUrl() + "index/login/" + links[i][0];
            assertEquals(url, page.getStringExtra("web_url"));
            WebView2Activity web = start(page, WebView2Activity.class);
            assertEquals(links[i][1], ((TextView) web.findViewById(R.id.tab_title)).getText().toString());
            assertEquals(url, shadowOf((WebView) web.findViewById(R.id.tt_activity_webview)).getLastLoadedUrl());
            // The page is also fetched directly, to show the server really serves that title text.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(links[i][1]));
            }
        }
    }

    @Test
    public void guestPicksASexSeesThoseServerUsersAndACardOpensThePhotoViewer() {
        // Cora has sex 1 and two photo marks; her card shows the count 2, and the viewer opens on
        // "sunset" as page 1/2.
        server.addUser("13822220001", "Cora", 1, "sunset", "beach");
        tap(login(), R.id.no_login);
        ChoiceSexActivity choice = start(next(ChoiceSexActivity.class), ChoiceSexActivity.class);
        // This choice sends sex 1 to the guest list.
        tap(choice, R.id.imageView8);
        Intent guest = next(NoLoginUserActivity.class);
        assertEquals(1, guest.getIntExtra("sex", -1));
        RecyclerView list = guest(guest).mRecyclerView;

        View card = list.getChildAt(0);
        assertEquals("Cora", ((TextView) card.findViewById(R.id.user_name)).getText().toString());
        assertEquals("2", ((TextView) card.findViewById(R.id.pager1)).getText().toString());
        tap(card);
        UserPhotoDetailActivity viewer = start(next(UserPhotoDetailActivity.class), UserPhotoDetailActivity.class);
        assertEquals("sunset", ((TextView) viewer.findViewById(R.id.mark1)).getText().toString());
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.headerDetailView).findViewById(R.id.tab_title)).getText().toString());
    }

    @Test
    public void moreAndWeChatOpenTheSignInSheetWhichSlidesAndSignsIn() {
        BackendServer.User dan = server.addUser("13822220002", "Dan", 0, "x");
        NoLoginUserActivity guest = guest(new Intent(app(), NoLoginUserActivity.class).putExtra("sex", 0));
        RecyclerView list = guest.mRecyclerView;
        // The card's image opens the sign-in sheet with the slide-in animation and a sign-in
        // prompt toast.
        tap(list.getChildAt(0).findViewById(R.id.img_id));
        assertEquals(R.anim.slide_bottom_in, shadowOf(guest).getPendingTransitionEnterAnimationResourceId());
        PopLoginActivity sheet = start(next(PopLoginActivity.class), PopLoginActivity.class);
        assertEquals("请先注册或登录", lastToast());
        // The sheet's own no_login button closes it with the slide-out animation.
        tap(sheet, R.id.no_login);
        assertTrue(sheet.isFinishing());
        assertEquals(R.anim.slide_bottom_out, shadowOf(sheet).getPendingTransitionExitAnimationResourceId());

        // The card's more button opens the same sheet, and signing in from there reaches Main.
        tap(list.getChildAt(0).findViewById(R.id.more));
        PopLoginActivity sheet2 = start(next(PopLoginActivity.class), PopLoginActivity.class);
        getCode(sheet2, "13822220002");
        type(sheet2, R.id.ed_code, server.lastCode("13822220002"));
        tap(sheet2, R.id.submit);
        next(MainActivity.class);
        assertTrue(sheet2.isFinishing());
        assertEquals(Integer.valueOf(dan.uid), server.tokens.get(UserCache.getInstance().getUserToken()));
    }

    @Test
    public void guestListLoadsMorePagesRefreshesAndShowsTheEmptyView() {
        // PAGE_SIZE + 1 users force a second page. Their phone numbers run from 13833330010 upward
        // and are distinct.
        for (int i = 0; i < BackendServer.PAGE_SIZE + 1; i++) {
            server.addUser("138333300" + (10 + i), "P" + i, 1, "p");
        }
        int shown = 0;
        // Expected total, computed with the list's filter: sex 1, not deleted, at least one photo.
        for (BackendServer.User u : server.users.values()) {
            shown += u.sex == 1 && !u.deleted && server.photos.values().stream().anyMatch(p -> p.uid == u.uid) ? 1 : 0;
        }
        NoLoginUserActivity guest = guest(new Intent(app(), NoLoginUserActivity.class).putExtra("sex", 1));
        RecyclerView list = guest.mRecyclerView;
        assertEquals(BackendServer.PAGE_SIZE, list.getAdapter().getItemCount());
        // Each large scroll triggers a load of the next page; the loop waits until the count grows
        // and stops at the expected total.
        while (list.getAdapter().getItemCount() < shown) {
            int before = list.getAdapter().getItemCount();
            list.scrollBy(0, 100000);
            waitUntil(() -> list.getAdapter().getItemCount() > before);
        }
        assertEquals(shown, list.getAdapter().getItemCount());

        // A refresh reloads from the first page, which brings the count back to PAGE_SIZE.
        guest.mRefreshLayout.autoRefresh();
        waitUntil(() -> list.getAdapter().getItemCount() == BackendServer.PAGE_SIZE);

        Map<Integer, BackendServer.User> all = new LinkedHashMap<>(server.users);
        // Users are cleared and later restored while holding the server's monitor. An empty reply
        // hides the list and shows the empty view's title.
        synchronized (server) {
            server.users.clear();
        }
        try {
            guest.mRefreshLayout.autoRefresh();
            waitUntil(() -> list.getVisibility() == View.GONE);
            assertEquals("暂无数据", ((TextView) guest.mContentLayout.findViewById(R.id.title)).getText().toString());
        } finally {
            synchronized (server) {
                server.users.putAll(all);
            }
        }
    }

    /** Login with consent already given, as on every launch after the first; it asks for location. */
    private LoginActivity login() {
        // Stores the consent flag, so no consent dialog is shown.
        LocalCache.getInstance().put("first_time_dialog", "secoend");
        LoginActivity login = start(LoginActivity.class);
        assertEquals(2003, shadowOf(login).getLastRequestedPermission().requestCode);
        // Drains the pending start, so the next() calls that follow see only starts caused by the
        // test's own steps.
        nextStarted();
        return login;
    }

    private void getCode(android.app.Activity screen, String phone) {
        type(screen, R.id.ed_phone, phone);
        tap(screen, R.id.code);
        // The sent toast means the server answered, so server.lastCode can be read after this.
        waitUntil(() -> "验证码已发送".equals(lastToast()));
    }

    /** Waits for the app to start the next screen, which must be the given one. */
    private Intent next(Class<?> screen) {
        // A one-element array lets the lambda hand back the intent it polled. Each poll pops one
        // start, and the first one found must be for the given screen.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The guest list once its first page is shown. */
    private NoLoginUserActivity guest(Intent intent) {
        NoLoginUserActivity guest = start(intent, NoLoginUserActivity.class);
        assertEquals(2003, shadowOf(guest).getLastRequestedPermission().requestCode);
        nextStarted();
        // Returns only after the first page has produced at least one row.
        waitUntil(() -> guest.mRecyclerView.getChildCount() > 0);
        return guest;
    }

    /**
     * setText fires the field's text watchers, just as typing would.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Depth-first search of the view tree; returns the first TextView whose text matches, or null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
