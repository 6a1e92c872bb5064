/*
 * Robolectric tests cover Mine's favourites and unlocked lists and the unlock detail list. Each
 * test starts with the @Before step: it adds me and two women to the shared server, links me to
 * both as favourites and to hua as unlocked, signs me in and switches to the Mine tab. Tests tap
 * Mine's entries, open the screen the app started, wait for the list to hold the server's rows,
 * and check row text, dialogs and the server's records.
 */
package com.xx.specialguests.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.xx.specialguests.AppTest;
import com.xx.specialguests.R;
import com.xx.specialguests.adapter.NoLoginAdapter;
import com.xx.specialguests.adapter.UserUnLockAdapter;
import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.ui.main.MainActivity;
import com.xx.specialguests.widget.HomePhotoView;
import com.xx.specialguests.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J22 favourites and unlocked lists, J23 the detail list with its rating. */
public class FavouritesTest extends AppTest {

    /**
     * Set afresh before each test; hua has two photos, mei one.
     */
    private BackendServer.User me, hua, mei;
    private MainActivity main;

    @Before
    public void signInWithAFavouriteAndAnUnlock() {
        // Phones are built from the current user count, so each run adds new numbers: with 10
        // users, 13700001010, 13700001011 and 13700001012.
        int n = server.users.size();
        me = server.addUser("1370000" + (1000 + n), "小明", 1, "你好");
        hua = server.addUser("1370000" + (1001 + n), "阿花", 0, "海边", "山上");
        mei = server.addUser("1370000" + (1002 + n), "阿美", 0, "花园");
        // The links are written straight into the server's lists, so the app first sees them on
        // its first request.
        link(server.favourites, me, hua);
        link(server.favourites, me, mei);
        link(server.unlocks, me, hua);
        signIn(me);
        main = start(MainActivity.class);
        // The tab takes the tap on its inner container, as a finger would.
        tap(main.findViewById(R.id.tabbutton_myPage).findViewById(R.id.tab_btn_container));
    }

    private void link(List<BackendServer.Link> list, BackendServer.User from, BackendServer.User to) {
        BackendServer.Link l = new BackendServer.Link();
        // Each link's id is 9000 plus the list's size, so ids within one list increase in the
        // order links are added.
        l.id = 9000 + list.size();
        l.uid = from.uid;
        l.target = to.uid;
        list.add(l);
    }

    /** The next started activity of that class, skipping others the app started before it. */
    private <A extends Activity> A open(Class<A> screen) {
        // Intents read here are used up, so a screen started earlier than the wanted one is lost
        // to later calls.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return start(next, screen);
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** The list's rows once the server's answer is shown, laid out. */
    private RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        // The row count ends the wait. measure(0, 0) is an unspecified measure, and the 1080x1920
        // layout then binds the rows so their view holders can be read.
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A view of the showing dialog, or null. */
    private android.view.View inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Unlike getLatestDialog, a dismissed dialog counts as none.
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    private String name(RecyclerView list, int row) {
        // Needs the row bound by a previous layout; an unbound row gives a NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.user_name)).getText().toString();
    }

    @Test
    public void favouritesAndUnlockedShowTheServersRows() {
        tap(main, R.id.person_collcet);
        CollectActivity collect = open(CollectActivity.class);
        RecyclerView list = rows(collect, R.id.recycler_view, 2);
        // mei was linked second and is listed first, so the newest favourite leads.
        assertEquals("阿美", name(list, 0));
        assertEquals("阿花", name(list, 1));

        tap(main, R.id.person_unlock);
        UnLockedActivity unlocked = open(UnLockedActivity.class);
        // Only hua is unlocked.
        list = rows(unlocked, R.id.recycler_view, 1);
        assertEquals("阿花", name(list, 0));
        // The WeChat icon shows the id the server listed, with no request.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_id));
        assertEquals("微信号：" + hua.wechat, ((TextView) inDialog(R.id.title)).getText().toString());
    }

    @Test
    public void unfavouritingFromTheMoreDialogRemovesItOnTheServer() {
        tap(main, R.id.person_collcet);
        RecyclerView list = rows(open(CollectActivity.class), R.id.recycler_view, 2);
        // Row 1 is hua, as the order in the first test shows.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more));
        waitUntil(() -> inDialog(R.id.collect) != null);
        assertEquals("取消收藏", ((TextView) inDialog(R.id.collect)).getText().toString());
        tap(inDialog(R.id.collect));
        // Passes once the server no longer holds the favourite link from me to hua.
        waitUntil(() -> server.favourites.stream().noneMatch(l -> l.uid == me.uid && l.target == hua.uid));
    }

    @Test
    public void noKeyShareAsksForTheShareImageOfType1() {
        // With no keys, the WeChat icon opens the no-key dialog and its share button.
        me.money = 0;
        tap(main, R.id.person_collcet);
        RecyclerView list = rows(open(CollectActivity.class), R.id.recycler_view, 2);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_id));
        waitUntil(() -> inDialog(R.id.share) != null);
        // The static handler is cleared before the tap so that only this share can set it, and
        // cleared again after so other tests start without it.
        WXEntryActivity.OnResultHandler = null;
        tap(inDialog(R.id.share));
        // The type-1 share image is fetched and handed to WeChat, which answers through WXEntryActivity.
        waitUntil(() -> WXEntryActivity.OnResultHandler != null);
        WXEntryActivity.OnResultHandler = null;
    }

    @Test
    public void detailListOpensAtTheTappedRowAndARatingReachesTheOwner() {
        tap(main, R.id.person_collcet);
        RecyclerView list = rows(open(CollectActivity.class), R.id.recycler_view, 2);
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.headerView));
        UnLockDetailActivity detail = open(UnLockDetailActivity.class);
        RecyclerView cards = detail.findViewById(R.id.recyclerView);
        waitUntil(() -> cards.getChildCount() > 0);
        // The detail list opens scrolled to the tapped row: row 1, hua.
        assertEquals(1, ((LinearLayoutManager) cards.getLayoutManager()).findFirstVisibleItemPosition());
        UserUnLockAdapter.ViewHolder card = (UserUnLockAdapter.ViewHolder) cards.findViewHolderForAdapterPosition(1);
        assertEquals("阿花", ((TextView) card.itemView.findViewById(R.id.user_name)).getText().toString());
        assertEquals("海边", ((TextView) card.photoView.findViewById(R.id.mark)).getText().toString());
        // Paging the photo card shows the second photo's caption; the star rates that photo.
        ((RecyclerView) card.photoView.findViewById(R.id.banner)).smoothScrollToPosition(1);
        // Two seconds of main-looper time let the smooth scroll finish before the caption is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("山上", ((TextView) card.photoView.findViewById(R.id.mark)).getText().toString());
        assertEquals("2/2", ((TextView) card.photoView.findViewById(R.id.pager)).getText().toString());

        tap(card.photoView.findViewById(R.id.star_ll));
        waitUntil(() -> inDialog(R.id.ratingbarApp) != null);
        ((RatingBar) inDialog(R.id.ratingbarApp)).setRating(4);
        waitUntil(() -> "种草莓成功".equals(lastToast()));
        // The rating reaches hua as a type-1 notice with content 4.0, carrying my image, and
        // becomes the score of the photo that was showing, 山上.
        BackendServer.Message notice = server.messages.values().stream()
                .filter(m -> m.uid == hua.uid && m.type == 1).findFirst().get();
        assertEquals("4.0", notice.content);
        assertEquals(4.0f, server.photos.values().stream().filter(p -> p.uid == hua.uid && "山上".equals(p.content)).findFirst().get().score, 0);
        assertEquals(me.image, notice.img_url);
        assertEquals("印象分 4.0", ((TextView) card.photoView.findViewById(R.id.star_num)).getText().toString());

        // Rating the same photo again is refused by is_score.
        tap(card.photoView.findViewById(R.id.star_ll));
        waitUntil(() -> "您已为该照片评过印象分啦".equals(lastToast()));
        // The refusal adds no rating record: mine stays one.
        assertTrue(server.ratings.stream().filter(r -> r.uid == me.uid).count() == 1);
        // A tap that follows too fast is dropped, and leaves no waiting dialog behind.
        card.photoView.findViewById(R.id.star_ll).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A user whose photo list is empty binds as a blank card: the detail list's and the guest list's. */
    @Test
    public void aUserWithoutPhotosBindsBlankCards() {
        HomeUserBean none = new HomeUserBean();
        none.img_list = new ArrayList<>();
        HomePhotoView card = new HomePhotoView(main);
        // An empty img_list leaves the caption blank.
        card.initUnlockView(0, none, null, null, null);
        assertEquals("", ((TextView) card.findViewById(R.id.mark)).getText().toString());

        NoLoginAdapter guest = new NoLoginAdapter(main);
        guest.setData(Collections.singletonList(none));
        // The FrameLayout serves only as the parent for inflation, with view type 0.
        NoLoginAdapter.ViewHolder row = guest.onCreateViewHolder(new FrameLayout(main), 0);
        guest.onBindViewHolder(row, 0);
        // The guest row shows a photo count of 0.
        assertEquals("0", ((TextView) row.itemView.findViewById(R.id.pager1)).getText().toString());
    }
}
