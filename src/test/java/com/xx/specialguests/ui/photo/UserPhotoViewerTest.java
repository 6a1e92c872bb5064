/*
 * Opens UserPhotoDetailActivity directly, with the owner's server photos as Gson JSON in the
 * "user_photo_modles" extra. It then checks the "n/total caption" heading while paging, saving,
 * sharing, closing on a tap, and an empty list.
 */
package com.xx.specialguests.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.google.gson.Gson;
import com.xx.specialguests.AppTest;
import com.xx.specialguests.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

/** J13: the full-screen viewer of a user's photos. */
public class UserPhotoViewerTest extends AppTest {

    private UserPhotoDetailActivity open(BackendServer.User owner) {
        // A user with no photos gives "[]".
        String photos = new Gson().toJson(server.photos.values().stream().filter(p -> p.uid == owner.uid).collect(Collectors.toList()));
        return start(new Intent(app(), UserPhotoDetailActivity.class).putExtra("user_photo_modles", photos), UserPhotoDetailActivity.class);
    }

    private String title(UserPhotoDetailActivity viewer) {
        // The heading is HeaderView's tab_title text, then the caption.
        return ((TextView) viewer.findViewById(R.id.headerDetailView).findViewById(R.id.tab_title)).getText() + " "
                + ((TextView) viewer.findViewById(R.id.mark1)).getText();
    }

    @Test
    public void pagesThroughThePhotosWithCaptionAndCountSavesAndSharesAPoster() {
        // The signed-in viewer is not the photos' owner.
        signIn(server.addUser("13900000101", "阿杰", 1, "我的照片"));
        UserPhotoDetailActivity viewer = open(server.addUser("13900000102", "小红", 0, "海边", "雪山", "夜景"));
        assertEquals("1/3 海边", title(viewer));
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        assertEquals("3/3 夜景", title(viewer));

        tap(viewer, R.id.down);
        waitUntil(() -> "图片保存成功".equals(lastToast()));

        // Clearing the log lets the match below see only this share.
        ShadowLog.clear();
        tap(viewer, R.id.share);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.pyq));
        // The share is taken as done once this log line appears.
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq failed for wechat")));

        pager.setCurrentItem(0);
        assertEquals("1/3 海边", title(viewer));
        tap(pager.getChildAt(0));
        // Tapping a page closes the viewer.
        assertTrue(viewer.isFinishing());

        // A user without photos opens on an empty pager.
        UserPhotoDetailActivity empty = open(server.addUser("13900000103", "小兰", 0));
        assertEquals(0, ((ViewPager) empty.findViewById(R.id.viewpager)).getAdapter().getCount());
    }
}
