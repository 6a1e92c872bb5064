/*
 * Drives the Mine tab of MainActivity against the in-process BackendServer and checks both the
 * screens and the server's record of the user. openMine runs before each test: it adds and signs
 * in a fresh user, starts MainActivity, taps the tab and keeps MineFragment's view in mine. Tests
 * tap entries on that view, start the activities they asked for through started and open, and feed
 * activity results back by hand with receiveResult. The helper find searches a view tree, and
 * tapDialog taps inside the newest dialog.
 */
package com.xx.specialguests.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;

import com.xx.specialguests.AppTest;
import com.xx.specialguests.R;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.ui.login.LoginActivity;
import com.xx.specialguests.ui.main.MainActivity;
import com.xx.specialguests.ui.main.fragment.MineFragment;
import com.xx.specialguests.widget.progress.UIProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J8–J11 and J24: the Mine tab of MainActivity and the screens it opens. */
public class MineTest extends AppTest {

    /**
     * The user's server record; tests set its fields to change the server's side and read them to
     * see what the app sent.
     */
    private BackendServer.User me;
    private MainActivity main;
    /** MineFragment's view: ids like user_name also occur in the Home feed's rows. */
    private View mine;

    @Before
    public void openMine() {
        // The phone is "1390000" plus 1000 plus the current user count, so with 3 users already it
        // is 13900001003; numbers stay distinct while users are only added.
        me = server.addUser("1390000" + (1000 + server.users.size()), "小明", 1, "你好");
        signIn(me);
        main = start(MainActivity.class);
        // The tab takes the tap on its inner container, as a finger would.
        tap(main.findViewById(R.id.tabbutton_myPage).findViewById(R.id.tab_btn_container));
        // get() throws if no MineFragment was added, so a tab that failed to open fails here in
        // setup.
        mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
    }

    /** The next started activity of that class, skipping others the app started before it. */
    private Intent started(Class<? extends Activity> screen) {
        // Each nextStarted call consumes one intent, so the intents skipped here are gone; two
        // starts of the same screen need two calls to started.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            // Intents without a component are skipped, not matched.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    private <A extends Activity> A open(int id, Class<A> screen) {
        tap(mine.findViewById(id));
        return start(started(screen), screen);
    }

    /** The first view of that type (and text, when given) under root. */
    private static <T extends View> T find(View root, Class<T> type, String... text) {
        // When text is given, root is cast to TextView, so type must be TextView or a subclass.
        // Only text[0] is compared, and root is checked before its children (depth-first).
        if (type.isInstance(root) && (text.length == 0 || ((TextView) root).getText().toString().equals(text[0]))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tapDialog(int id) {
        tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void mineReloadsKeysAndVipBadgeFromTheServerOnEvent1021() {
        assertEquals("小明", ((TextView) mine.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.person_vip).getVisibility());
        // Changed on the server only; the app sees it once event 1021 makes it reload. vip_end is
        // in seconds, one day (86400) ahead.
        me.money = 12;
        me.is_vip = 1;
        me.vip_end = System.currentTimeMillis() / 1000 + 86400;
        BusProvider.getBus().post(new CommonEvent(1021));
        TextView keys = mine.findViewById(R.id.key_num);
        // The reload is asynchronous, so the test polls instead of asserting at once.
        waitUntil(() -> keys.getText().toString().equals("12"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.person_vip).getVisibility());
    }

    @Test
    public void editedNameHeightAndJobReachTheServerAndMineReloads() {
        PersonEditInfoActivity edit = open(R.id.person_info, PersonEditInfoActivity.class);
        ((EditText) edit.findViewById(R.id.ed_name)).setText("小红");
        ((EditText) edit.findViewById(R.id.ed_wechat)).setText("wx_xiaohong");
        tap(edit, R.id.ll_height);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker value 35 is expected to show as 175cm below.
        find(picker, NumberPicker.class).setValue(35);
        tap(find(picker, Button.class, "确定"));
        assertEquals("175cm", ((TextView) edit.findViewById(R.id.user_height)).getText().toString());
        tap(edit, R.id.ll_job);
        JobActivity job = start(started(JobActivity.class), JobActivity.class);
        RecyclerView grid = job.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        // Measuring with 0 (an UNSPECIFIED spec) and laying out at 1080x1920 makes the
        // RecyclerView create child views, so getChildAt(1) exists.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // The second cell is the job expected to be "教师".
        tap(grid.getChildAt(1));
        tap(job, R.id.next);
        waitUntil(job::isFinishing);
        assertEquals("教师", me.vocation);
        // The result is delivered by hand, with JobActivity's own result code and intent, because
        // each activity here is started separately.
        shadowOf(edit).receiveResult(new Intent(edit, JobActivity.class), shadowOf(job).getResultCode(), shadowOf(job).getResultIntent());
        assertEquals("教师", ((TextView) edit.findViewById(R.id.user_job)).getText().toString());
        // With no job at start, the chosen one is kept for submit and the list opens on it again.
        tap(edit, R.id.ll_job);
        // On the second open, the extra "job" carries the job chosen before.
        assertEquals("教师", started(JobActivity.class).getStringExtra("job"));

        tap(edit, R.id.submit);
        waitUntil(edit::isFinishing);
        assertEquals("小红", me.name);
        assertEquals("wx_xiaohong", me.wechat);
        // The height reaches the server as the bare number, without "cm".
        assertEquals("175", me.stature);
        TextView name = mine.findViewById(R.id.user_name);
        waitUntil(() -> name.getText().toString().equals("小红"));
    }

    @Test
    public void aWechatIdUnderSixCharactersIsRefused() {
        PersonEditInfoActivity edit = open(R.id.person_info, PersonEditInfoActivity.class);
        ((EditText) edit.findViewById(R.id.ed_wechat)).setText("wx123");
        // "wx123" has five characters, one short of six.
        tap(edit, R.id.submit);
        assertEquals("请完善您的个人信息", lastToast());
        assertFalse(edit.isFinishing());
        // The server keeps the user's starting value, "wx" followed by the phone.
        assertEquals("wx" + me.phone, me.wechat);
    }

    @Test
    public void aNewAvatarReachesTheServer() {
        String old = me.image;
        tap(mine.findViewById(R.id.profile_image));
        pickImage();
        waitUntil(() -> !me.image.equals(old));
        // Uploaded files are served under the server's files/ path.
        assertTrue(me.image.startsWith(server.baseUrl() + "files/"));
        // MineFragment's waiting dialog closes once the app has the server's answer.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof UIProgressDialog);
        waitUntil(() -> !waiting.isShowing());

        // An upload answer the app can't read ends the wait too, with its message.
        server.files.put("index/login/upload_file", "<html>".getBytes());
        // With the base URL on files/, the upload request gets the stored "<html>" entry as its
        // answer.
        System.setProperty("api.base.url", server.baseUrl() + "files/");
        tap(mine.findViewById(R.id.profile_image));
        pickImage();
        // A new dialog is required, so the closed first dialog cannot satisfy this wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() != waiting && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(lastToast().contains("<html>"));
    }

    @Test
    public void deletionRemovesTheAccountAndReturnsToLogin() {
        PersonEditInfoActivity edit = open(R.id.person_info, PersonEditInfoActivity.class);
        tap(edit, R.id.account);
        LogoutActivity logout = start(started(LogoutActivity.class), LogoutActivity.class);
        assertEquals(me.phone, ((TextView) logout.findViewById(R.id.number)).getText().toString());
        tap(logout, R.id.logout);
        // In this dialog the confirming button has the id shareApp.
        tapDialog(R.id.shareApp);
        waitUntil(logout::isFinishing);
        assertTrue(me.deleted);
        // started throws if LoginActivity was never started, so this also checks that it was.
        assertTrue(started(LoginActivity.class).getBooleanExtra("isLogout", false));
        assertEquals("", UserCache.getInstance().getUserToken());
    }

    @Test
    public void signOutClearsTheTokenAndReturnsToLogin() {
        tap(mine.findViewById(R.id.person_exit));
        // The button with id second confirms signing out.
        tapDialog(R.id.second);
        assertEquals("", UserCache.getInstance().getUserToken());
        assertEquals(null, UserCache.getInstance().getLoginUserInfo());
        started(LoginActivity.class);
        // Signing out leaves the account on the server.
        assertFalse(me.deleted);
    }

    @Test
    public void feedbackIsStoredOnTheServer() {
        tap(mine.findViewById(R.id.person_fk));
        Intent asked = started(ComplaintActivity.class);
        ComplaintActivity feedback = start(asked, ComplaintActivity.class);
        ((EditText) feedback.findViewById(R.id.complaint)).setText("希望多些城市");
        tap(feedback, R.id.submit);
        waitUntil(feedback::isFinishing);
        assertEquals("希望多些城市", server.advises.get(server.advises.size() - 1).content);
        // The request intent is passed back, with no result data.
        shadowOf(main).receiveResult(asked, shadowOf(feedback).getResultCode(), null);
        // MainActivity answers the result with a dialog titled "反馈成功".
        assertEquals("反馈成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void customerServiceDialogCopiesTheId() {
        tap(mine.findViewById(R.id.person_wx));
        // The button with id second copies the id to the clipboard.
        tapDialog(R.id.second);
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("specialguestcn", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotEquals(null, lastToast());
    }
}
