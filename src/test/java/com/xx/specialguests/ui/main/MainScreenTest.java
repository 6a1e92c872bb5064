/*
 * Robolectric tests drive MainActivity against the in-process BackendServer. Each test seeds the
 * server with users or notices, signs one user in and builds the screen, then taps views and waits
 * until the screen or the server's records show the result. Helpers find a tab's fragment, lay out
 * the feed so a row's view holder exists, read views and text from the latest dialog, and skip
 * past started intents until the wanted screen's. The controller field holds the screen that
 * startMain built, so closeMain can take it through pause, stop and destroy after the test.
 */
package com.xx.specialguests.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.xx.specialguests.AppTest;
import com.xx.specialguests.R;
import com.xx.specialguests.adapter.UserAdapter;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.ui.login.LoginActivity;
import com.xx.specialguests.ui.main.fragment.HomePageFragment;
import com.xx.specialguests.ui.main.fragment.MessageFragment;
import com.xx.specialguests.ui.person.ComplaintActivity;
import com.xx.specialguests.ui.person.WebViewActivity;
import com.xx.specialguests.ui.photo.UserPhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;

/** The main screen: home feed, WeChat unlock, more menu, notifications, update, sign-out on 1000. */
public class MainScreenTest extends AppTest {

    /**
     * Null until startMain runs. The update test also reads it to reach the screen after its try
     * block has ended.
     */
    private ActivityController<MainActivity> controller;

    /**
     * The user is signed in before the build, so the screen starts signed in. setup() runs create,
     * start, resume and makes the activity visible.
     */
    private MainActivity startMain(BackendServer.User me) {
        signIn(me);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Ends the screen so its unread poll stops before the next test. */
    @After
    public void closeMain() {
        // Null when the test never started the screen, or closed it itself and cleared the field,
        // so the lifecycle is not driven twice.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Looks only at fragments the manager currently holds; the first instance of the type wins. An
     * AssertionError names the type when the tab is absent.
     */
    private <F extends Fragment> F tab(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type);
    }

    private RecyclerView feed(MainActivity main) {
        // The feed counts as loaded once it has at least one row. Callers that need an exact count
        // wait again, as the unlock test does for 2.
        RecyclerView list = tab(main, HomePageFragment.class).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private List<HomeUserBean> cards(RecyclerView list) {
        // Reads the adapter's own bean list, so entries reflect later changes the adapter makes,
        // such as is_unlock.
        return ((UserAdapter) list.getAdapter()).getUserbeans();
    }

    /** A view of the row at the position; 0 gives the row itself. */
    private View onCard(RecyclerView list, int position, int id) {
        // Scrolling alone binds nothing in a test. The exact 1080x1920 measure and layout make
        // RecyclerView bind the row, without which findViewHolderForAdapterPosition gives null. An
        // id of 0 is never a generated resource id, so it stands for the row itself.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    private View dialogView(int id) {
        // Gives null before any dialog has been shown. Otherwise it looks in the latest dialog,
        // even one already dismissed.
        return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The next screen the app started, passing over the permission request. */
    private Intent started(Class<? extends Activity> screen) {
        // Each intent read is used up. Intents without a component, such as the permission
        // request, are passed over, and a screen started earlier than the wanted one is lost to
        // later calls.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError(screen + " not started");
    }

    /** Taps and waits for the dialog this opens. */
    private void tapForDialog(View view) {
        // The wait compares dialog objects, so it ends only when a different dialog becomes the
        // latest, not when the same one is shown again.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(view);
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
    }

    /**
     * A depth-first search returning the first TextView whose whole text equals the string.
     * contentEquals also matches styled text.
     */
    private TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tapText(String text) {
        // Searches the latest dialog's whole window; the failure message is the text that was
        // sought.
        TextView view = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        tap(view);
    }

    /** A rating notice (type 1, 4.5) for the user, newer than the others. */
    private void addRating(BackendServer.User me, int id) {
        BackendServer.Message rating = new BackendServer.Message();
        rating.new_id = id;
        rating.uid = me.uid;
        rating.type = 1;
        rating.content = "4.5";
        // The notice is stored under the server's own monitor, the lock also held when notices are
        // removed in withoutNoticesTheEmptyViewShows.
        synchronized (server) {
            server.messages.put(rating.new_id, rating);
        }
    }

    private String dialogText(int id) {
        // Fails with a NullPointerException when the latest dialog lacks the view.
        return ((TextView) dialogView(id)).getText().toString();
    }

    @Test
    public void feedShowsTheOtherSexAndTheFilterSwitchesIt() {
        // addUser takes a phone, a name, a sex and the photo captions. This user has sex 1, so the
        // feed should list only sex-0 users.
        BackendServer.User me = server.addUser("13900000001", "阿杰", 1, "我的照片");
        server.addUser("13900000002", "小红", 0, "你好", "第二张");
        server.addUser("13900000003", "小明", 1, "嗨");
        MainActivity main = startMain(me);
        RecyclerView list = feed(main);
        // Of the two others, only 小红 has sex 0; 小明 shares my sex and is left out.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("小红", cards(list).get(0).name);
        // mark1 shows the first photo's caption and pager1 the photo count: two captions give "2".
        assertEquals("你好", ((TextView) onCard(list, 0, R.id.mark1)).getText().toString());
        assertEquals("2", ((TextView) onCard(list, 0, R.id.pager1)).getText().toString());

        // The left tab opens the filter dialog. Choosing 只看小哥哥 asks for sex 1, and the count stays
        // 1 because I, also sex 1, am not listed.
        tap(tab(main, HomePageFragment.class).getView().findViewById(R.id.tab_left));
        tapText("只看小哥哥");
        waitUntil(() -> "小明".equals(cards(list).get(0).name));
        assertEquals(1, list.getAdapter().getItemCount());

        // Tapping the row itself, not a child view, opens the photo viewer. The extra carries the
        // photos with their captions.
        tap(onCard(list, 0, 0));
        Intent viewer = started(UserPhotoDetailActivity.class);
        assertTrue(viewer.getStringExtra("user_photo_modles").contains("嗨"));
    }

    @Test
    public void unlockSpendsKeysAndShowsTheIdThenTooFewKeysOpenNokeyDialog() {
        BackendServer.User me = server.addUser("13900000011", "阿杰", 1, "我的照片");
        BackendServer.User first = server.addUser("13900000012", "小红", 0, "你好");
        server.addUser("13900000013", "小兰", 0, "嗨");
        MainActivity main = startMain(me);
        RecyclerView list = feed(main);
        // Both sex-0 users must be present. Their order comes from the server, so the next line
        // finds the row of the first one.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        int at = cards(list).get(0).uid == first.uid ? 0 : 1;

        tap(onCard(list, at, R.id.img_id));
        // One unlock must take the balance to 0 and put her WeChat id in the dialog title.
        waitUntil(() -> me.money == 0 && ShadowDialog.getLatestDialog() != null
                && dialogText(R.id.title).equals("微信号：" + first.wechat));
        assertEquals(1, server.unlocks.size());
        // Copying puts the WeChat id on the system clipboard as the first clip item.
        tapText("复制");
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first.wechat, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The card and the cached signed-in user must both catch up: is_unlock 1 and money 0.
        waitUntil(() -> cards(list).get(at).is_unlock == 1 && UserCache.getInstance().getLoginUserInfo().money == 0);

        // An unlocked card shows the id again; the server's unlock count below stays 1.
        tapForDialog(onCard(list, at, R.id.img_id));
        assertEquals("微信号：" + first.wechat, dialogText(R.id.title));

        // 1 - at is the other card, still locked. With no keys left, the no-key dialog opens; its
        // key_num view marks it.
        tap(onCard(list, 1 - at, R.id.img_id));
        waitUntil(() -> dialogView(R.id.key_num) != null);
        assertEquals("您的钥匙数量不足", dialogText(R.id.title));
        assertEquals("（你的钥匙剩余:0）", dialogText(R.id.key_num));
        assertEquals(1, server.unlocks.size());
        assertEquals(0, me.money);
    }

    @Test
    public void moreMenuFavouritesUnfavouritesReportsAndSharesAPoster() {
        BackendServer.User me = server.addUser("13900000021", "阿杰", 1, "我的照片");
        BackendServer.User her = server.addUser("13900000022", "小红", 0, "你好");
        MainActivity main = startMain(me);
        RecyclerView list = feed(main);

        // The more dialog labels collect by the current state: 收藏 before favouriting, 取消收藏 after.
        tapForDialog(onCard(list, 0, R.id.more));
        assertEquals("收藏", dialogText(R.id.collect));
        tap(dialogView(R.id.collect));
        waitUntil(() -> "收藏成功".equals(lastToast()));
        assertEquals(1, server.favourites.size());

        tapForDialog(onCard(list, 0, R.id.more));
        assertEquals("取消收藏", dialogText(R.id.collect));
        tap(dialogView(R.id.collect));
        waitUntil(() -> server.favourites.isEmpty());

        tapForDialog(onCard(list, 0, R.id.more));
        tap(dialogView(R.id.jubao));
        Intent report = started(ComplaintActivity.class);
        // The report screen is started by the test from the captured intent; submitting finishes
        // it once the server has the report.
        ComplaintActivity complaint = start(report, ComplaintActivity.class);
        ((TextView) complaint.findViewById(R.id.complaint)).setText("发广告");
        tap(complaint, R.id.submit);
        waitUntil(complaint::isFinishing);
        assertEquals(her.uid, server.reports.get(0).target);
        assertEquals("发广告", server.reports.get(0).content);

        tapForDialog(onCard(list, 0, R.id.more));
        // The log is cleared first, so only the log line from this share can satisfy the wait.
        ShadowLog.clear();
        tapForDialog(dialogView(R.id.share));
        tap(dialogView(R.id.wxhy));
        // The share ends in the WeChat send. The test waits for the app's failure log line as
        // proof the request was built and handed over.
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq failed for wechat")));
    }

    @Test
    public void noticeIsListedOpenedAsReadAndDeletedAndThePollSetsTheBadge() {
        BackendServer.User me = server.addUser("13900000031", "阿杰", 1, "我的照片");
        // The start time lets the test wait past the poll's first run below.
        long started = System.currentTimeMillis();
        MainActivity main = startMain(me);
        TextView badge = main.findViewById(R.id.tabbutton_thirdPage).findViewById(R.id.tab_unread_notify);
        RecyclerView list = tab(main, MessageFragment.class).mRecyclerView;
        // A new user starts with one notice, so the list holds one row and the badge shows 1.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        // The poll's first run comes 1 s after the start; it is let pass before new notices arrive.
        waitUntil(() -> System.currentTimeMillis() - started > 1500);
        BackendServer.Message welcome = server.messages.values().stream().filter(m -> m.uid == me.uid).findFirst().get();

        addRating(me, 900001);
        // The unread check is run once directly instead of waiting for the poll's next turn; it
        // raises the badge to 2 for the added rating.
        main.new IsNewModuleInsertRunnable().run();
        waitUntil(() -> "2".contentEquals(badge.getText()));
        tap(main.findViewById(R.id.tabbutton_thirdPage).findViewById(R.id.tab_btn_container));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Notices list newest first: the rating, with the higher id, is row 0, and its title shows
        // the rating content 4.5.
        assertEquals("收到4.5草莓", ((TextView) onCard(list, 0, R.id.message_title)).getText().toString());

        tap(onCard(list, 1, 0));
        Intent open = started(WebViewActivity.class);
        // The welcome notice is row 1, and its id travels as web_id.
        assertEquals(welcome.new_id, open.getIntExtra("web_id", 0));
        WebViewActivity web = start(open, WebViewActivity.class);
        waitUntil(() -> welcome.title.contentEquals(((TextView) web.findViewById(R.id.title)).getText()));
        // Loading the page marks the notice read on the server, status 1.
        assertEquals(1, welcome.status);
        // A download link in the page goes to a browser; with none on the phone the page stays.
        shadowOf(app()).checkActivities(true);
        shadowOf((WebView) web.findViewById(R.id.tt_activity_webview)).getDownloadListener()
                .onDownloadStart(server.baseUrl() + "files/app.apk", "", "", "application/octet-stream", 4);
        assertFalse(web.isFinishing());
        // The unread poll's own run may refresh the list meanwhile, so rows are looked up once it holds both.
        waitUntil(() -> "1".contentEquals(badge.getText()) && list.getAdapter().getItemCount() == 2
                && onCard(list, 1, R.id.isred).getVisibility() == View.GONE);

        // A long press asks to delete. Confirming removes the notice from the list and from the
        // server.
        onCard(list, 1, 0).performLongClick();
        tapText("确定");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(server.messages.containsKey(welcome.new_id));
    }

    @Test
    public void aNoticeWhoseRowMovedWhileOpenIsMarkedReadAndThePollEndsWithTheScreen() {
        BackendServer.User me = server.addUser("13900000033", "阿杰", 1, "我的照片");
        // The rating is added before the start, so the list holds it and the welcome notice: 2
        // rows.
        addRating(me, 900002);
        // Threads alive before the start are recorded, so only poll threads this screen creates
        // are checked at the end.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        long started = System.currentTimeMillis();
        MainActivity main = startMain(me);
        RecyclerView list = tab(main, MessageFragment.class).mRecyclerView;
        waitUntil(() -> System.currentTimeMillis() - started > 1500);
        tap(main.findViewById(R.id.tabbutton_thirdPage).findViewById(R.id.tab_btn_container));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);

        // The notice is opened, then the row above it is deleted before its page answers.
        tap(onCard(list, 1, 0));
        // The page's intent is taken now but started only after row 0 is deleted. The opened
        // notice then moves from position 1 to 0 while its page loads.
        Intent open = started(WebViewActivity.class);
        onCard(list, 0, 0).performLongClick();
        tapText("确定");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        start(open, WebViewActivity.class);
        // The read mark must reach the notice in its new row 0.
        waitUntil(() -> onCard(list, 0, R.id.isred).getVisibility() == View.GONE);

        // The unread poll ends with the screen.
        closeMain();
        // Cleared so the @After step does not close the screen a second time.
        controller = null;
        // Passes once no new thread whose name starts with check-loop-thread is still alive.
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("check-loop-thread") && !before.contains(t)));
    }

    @Test
    public void withoutNoticesTheEmptyViewShows() {
        BackendServer.User me = server.addUser("13900000032", "阿杰", 1, "我的照片");
        synchronized (server) {
            // Every notice of this user is removed under the server's lock before the screen
            // starts, so the first load returns none.
            server.messages.values().removeIf(m -> m.uid == me.uid);
        }
        MessageFragment messages = tab(startMain(me), MessageFragment.class);
        View empty = withText(messages.getView(), "你还未收到任何通知");
        // The empty view exists in the layout from the start; the test waits until it is actually
        // shown.
        waitUntil(empty::isShown);
    }

    @Test
    public void newerVersionOpensTheUpdateDialogDownloadsAndInstallsThroughTheFileProvider() throws IOException {
        // A server version above the app's makes the start open the update dialog; the title shows
        // versionName.
        server.versionCode = 2;
        server.versionName = "2.0";
        try {
            MainActivity main = startMain(server.addUser("13900000041", "阿杰", 1, "我的照片"));
            waitUntil(() -> dialogView(R.id.second) != null);
            assertEquals("2.0", dialogText(R.id.title));
            tap(dialogView(R.id.second));
        } finally {
            // Reset in finally, so the raised version lasts only for this start even when the wait
            // fails.
            server.versionCode = 1;
        }
        MainActivity main = controller.get();
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // Tapping the update button queues exactly one download request.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Cursor queued = downloads.query(new DownloadManager.Query());
        queued.moveToFirst();
        // The id of the queued row ties the request to the completion broadcast below.
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals(server.baseUrl() + "files/app.apk", shadowOf(request).getUri().toString());
        File apk = new File(shadowOf(request).getDestination().getPath());
        // The file must exist at the request's destination before completion is announced; parent
        // folders are made first.
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K'});
        }

        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        waitUntil(() -> true);
        // Without permission to install packages, the app first opens the unknown-sources settings
        // screen for a result.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());

        // Granting the permission and registering an installer for the FileProvider apk URI lets
        // the install intent resolve once the result arrives.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        ResolveInfo installer = new ResolveInfo();
        installer.activityInfo = new ActivityInfo();
        installer.activityInfo.packageName = "com.android.packageinstaller";
        installer.activityInfo.name = "InstallStart";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(
                Uri.parse("content://com.xx.specialguests.fileprovider/download/tblb.apk"), "application/vnd.android.package-archive"), installer);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = nextStarted();
        // Other intents the app started on the way are skipped until the ACTION_VIEW install
        // intent.
        while (!Intent.ACTION_VIEW.equals(install.getAction())) {
            install = nextStarted();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.xx.specialguests.fileprovider/download/tblb.apk", install.getData().toString());
        // Only these two flag bits are checked; any other flags on the intent are allowed.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION,
                install.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    @Test
    public void feedLoadsMorePagesUntilTheServerHasNoMore() {
        for (int i = 0; i < 12; i++) {
            // Appending letters a to l makes twelve distinct phone numbers.
            server.addUser("1390000007" + (char) ('a' + i), "女生" + i, 0, "照片" + i);
        }
        MainActivity main = startMain(server.addUser("13900000070", "阿杰", 1, "我的照片"));
        RecyclerView list = feed(main);
        // The first load fills exactly one page.
        assertEquals(BackendServer.PAGE_SIZE, list.getAdapter().getItemCount());
        // A layout is needed before scrollBy can move the list.
        onCard(list, 0, 0);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // The first user added is the last row, so the feed lists later users first.
        assertEquals("女生0", cards(list).get(11).name);
        // At the end a scroll reports only when the list moves: back a little, then down again.
        onCard(list, 11, 0);
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        waitUntil(() -> true);
        // The server has no more users, so a second trip to the end adds no rows.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aForcedUpdateHasNoCancelAndStaysOpen() {
        server.versionCode = 2;
        // isForce 1 marks the update as forced. Both fields are reset in finally, so only this
        // start sees them.
        server.isForce = 1;
        try {
            startMain(server.addUser("13900000042", "阿杰", 1, "我的照片"));
            waitUntil(() -> dialogView(R.id.second) != null);
        } finally {
            server.versionCode = 1;
            server.isForce = 0;
        }
        Dialog update = ShadowDialog.getLatestDialog();
        // first is the cancel button, hidden for a forced update.
        assertEquals(View.GONE, dialogView(R.id.first).getVisibility());
        // Neither back nor the update button closes the dialog; the button's label changes to the
        // updating message.
        update.onBackPressed();
        tap(dialogView(R.id.second));
        assertTrue(update.isShowing());
        assertEquals("正在更新，请稍等片刻", dialogText(R.id.second));
    }

    @Test
    public void aBadTokenSignsOutToLogin() {
        server.addUser("13900000052", "小红", 0, "你好");
        MainActivity main = startMain(server.addUser("13900000051", "阿杰", 1, "我的照片"));
        feed(main);
        // Clearing the server's tokens makes the next request fail authentication.
        server.tokens.clear();
        tap(tab(main, HomePageFragment.class).getView().findViewById(R.id.tab_left));
        tapText("只看小姐姐");
        // The filter request is that next request. It finishes the screen, opens login and leaves
        // an empty token in the cache.
        waitUntil(main::isFinishing);
        started(LoginActivity.class);
        assertEquals("", UserCache.getInstance().getUserToken());
    }

    @Test
    public void aNetworkErrorReachesTheScreensHandler() {
        server.addUser("13900000062", "小红", 0, "你好");
        MainActivity main = startMain(server.addUser("13900000061", "阿杰", 1, "我的照片"));
        feed(main);
        // Requests now go to a path the server does not serve, so the filter's request answers 404
        // and the screen's handler shows that in a toast.
        System.setProperty("api.base.url", server.baseUrl() + "gone/");
        tap(tab(main, HomePageFragment.class).getView().findViewById(R.id.tab_left));
        tapText("只看小姐姐");
        waitUntil(() -> lastToast() != null && lastToast().contains("404"));
    }
}
