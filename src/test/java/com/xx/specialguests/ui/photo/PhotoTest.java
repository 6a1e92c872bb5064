/*
 * Exercises the album grid, the photo editor with stickers, and the photo detail pager against
 * BackendServer, with native graphics so that bitmaps are really decoded and drawn. me adds and
 * signs in a user with one photo per caption. photosOf reads that user's photos under the server's
 * lock. cells turns a grid into a string of captions, with "+" for the add cell. Tests compare
 * what the screens show with what the server stored.
 */
package com.xx.specialguests.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.luck.picture.lib.PictureSelectorActivity;
import com.xx.specialguests.AppTest;
import com.xx.specialguests.R;
import com.xx.specialguests.ui.main.fragment.PhotoFragment;
import com.xx.specialguests.ui.person.MyPhotoActivity;
import com.xx.specialguests.widget.HeaderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** J19 my album, J20 post a photo with a sticker and a caption, J21 manage my photo. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest extends AppTest {

    /**
     * Static, so it counts on across tests; it is incremented before use, so the first user is
     * 13900060001.
     */
    private static long phone = 13900060000L;

    private BackendServer.User me(String... captions) {
        BackendServer.User u = server.addUser(String.valueOf(++phone), "Ann", 2, captions);
        signIn(u);
        return u;
    }

    private List<BackendServer.Photo> photosOf(BackendServer.User u) {
        // Takes the same lock as the photo removal in the first test.
        synchronized (server) {
            return server.photos.values().stream().filter(p -> p.uid == u.uid).collect(Collectors.toList());
        }
    }

    /** The cells of an album grid: each photo's caption, "+" for the add cell. */
    private static String cells(RecyclerView grid) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for items not laid out, so every item
            // must be bound or this throws.
            View cell = grid.findViewHolderForAdapterPosition(i).itemView;
            TextView title = cell.findViewById(R.id.title);
            // The add cell is recognised by its visible add view, not by its position.
            s.append(cell.findViewById(R.id.add).getVisibility() == View.VISIBLE ? "+"
                    : title.getText().toString());
        }
        return s.toString();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void albumTabAndMyPhotoScreenShowMyPhotosWithAnAddCellOnlyUnderSix() {
        BackendServer.User u = me("a", "b", "c", "d", "e", "f");
        // A plain FragmentActivity hosts the tab, so PhotoFragment is tested outside MainActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoFragment tab = new PhotoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitUntil(() -> tab.mRecyclerView.getAdapter().getItemCount() > 0);
        assertEquals("abcdef", cells(tab.mRecyclerView));

        synchronized (server) {
            // Removing on the server drops the photo the next assertion expects to be "a", leaving
            // five, so the add cell appears.
            server.photos.remove(photosOf(u).get(0).img_id);
        }
        MyPhotoActivity album = start(MyPhotoActivity.class);
        waitUntil(() -> album.mRecyclerView.getAdapter().getItemCount() > 0);
        assertEquals("bcdef+", cells(album.mRecyclerView));
    }

    @Test
    public void aPickedPhotoWithAMovedStickerIsPostedWithItsCaptionAndTheAlbumRefreshes() {
        BackendServer.User u = me();
        MyPhotoActivity album = start(MyPhotoActivity.class);
        RecyclerView grid = album.mRecyclerView;
        waitUntil(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals("还没有照片，快去上传吧", lastToast());
        assertEquals("+", cells(grid));
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        // Tapping the add cell opens the picture picker.
        assertEquals(PictureSelectorActivity.class.getName(), nextStarted().getComponent().getClassName());
        pickImage();
        PhotoActivity editor = start(nextStarted(), PhotoActivity.class);
        waitUntil(() -> editor.imageMain.getDrawable() != null);

        // The last of 7 sticker pages, then the first sticker of the first page.
        tap(editor, R.id.select);
        ViewPager pages = ShadowDialog.getLatestDialog().findViewById(R.id.viewpager);
        assertEquals(7, pages.getAdapter().getCount());
        pages.setCurrentItem(6);
        waitUntil(() -> true);
        // The last child view is taken as page 6, the page just selected.
        RecyclerView last = pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.recycler_view);
        assertTrue(last.getAdapter().getItemCount() > 0);
        pages.setCurrentItem(0);
        waitUntil(() -> true);
        RecyclerView first = pages.getChildAt(0).findViewById(R.id.recycler_view);
        tap(first.getChildAt(0).findViewById(R.id.img));
        // Picking a sticker closes the sticker dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The 128 px sticker comes centred in the 320x470 editor; the 100x110 photo is fitted at
        // 3.2 from y 59. Dragging it up-left by (96, 112) puts it over the photo's top-left corner.
        View stickers = editor.findViewById(R.id.sticker_panel);
        // The photo fits the width at 100×3.2=320, and 110×3.2=352 high, so it sits from y
        // (470−352)/2=59. The sticker's top-left is at (160−64, 235−64)=(96,171). Moving by
        // (−96,−112) takes it to (0,59).
        touch(stickers, MotionEvent.ACTION_DOWN, 160, 235);
        touch(stickers, MotionEvent.ACTION_MOVE, 64, 123);
        touch(stickers, MotionEvent.ACTION_UP, 64, 123);
        tap(editor, R.id.go);
        // A one-element array lets the lambda keep the intent it consumed, since nextStarted
        // removes it from the queue.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);

        PutPhotoActivity put = start(next[0], PutPhotoActivity.class);
        EditText edit = put.findViewById(R.id.edit);
        // A caption of only spaces keeps submit disabled.
        edit.setText("  ");
        assertFalse(put.findViewById(R.id.submit).isEnabled());
        edit.setText("by the sea");
        assertTrue(put.findViewById(R.id.submit).isEnabled());
        tap(put, R.id.submit);
        waitUntil(put::isFinishing);
        assertEquals("发布成功", lastToast());
        assertTrue(editor.isFinishing());

        List<BackendServer.Photo> mine = photosOf(u);
        assertEquals(1, mine.size());
        assertEquals("by the sea", mine.get(0).content);
        String url = mine.get(0).image;
        // The file key is the last path segment of the photo's URL.
        byte[] jpeg = server.files.get(url.substring(url.lastIndexOf('/') + 1));
        Bitmap posted = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The posted image keeps the photo's 100 px width, not the editor's 320.
        assertEquals(100, posted.getWidth());
        // The sticker's red over the top-left corner; the picked colour in the centre.
        assertTrue(Integer.toHexString(posted.getPixel(20, 20)), Math.abs((posted.getPixel(20, 20) & 0xff) - 0x36) < 12);
        // (50,55) is outside the sticker's 40×40 corner, so the picked photo shows there.
        assertTrue(Math.abs((posted.getPixel(50, 55) & 0xff) - 90) < 12);

        // Two items: the new photo and the add cell.
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("by the sea+", cells(grid));
    }

    @Test
    public void deletingFromTheLastPhotoRemovesEachOnTheServerAndInThePagerUntilTheScreenCloses() {
        BackendServer.User u = me("a", "b", "c");
        MyPhotoActivity album = start(MyPhotoActivity.class);
        RecyclerView grid = album.mRecyclerView;
        // Three photos plus the add cell.
        waitUntil(() -> grid.getAdapter().getItemCount() == 4);
        ImageView firstPhoto = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo);
        waitUntil(() -> firstPhoto.getDrawable() instanceof BitmapDrawable);
        // Position 2 is the third photo, "c", so the pager opens at 3/3.
        tap(grid.findViewHolderForAdapterPosition(2).itemView);
        PhotoDetailActivity detail = start(nextStarted(), PhotoDetailActivity.class);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        TextView title = ((HeaderView) detail.findViewById(R.id.headerDetailView)).getTextTitle();
        TextView caption = detail.findViewById(R.id.mark1);
        assertEquals("3/3 c", title.getText() + " " + caption.getText());
        tap(detail, R.id.down);
        waitUntil(() -> "图片保存成功".equals(lastToast()));
        tap(detail, R.id.share);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.wxhy));
        // Choosing wxhy closes every dialog shown.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        String[] shown = {"2/2 b", "1/1 a"};
        // Deletes c, then b, then a. shown[2−n] gives "2/2 b" when 2 are left and "1/1 a" when 1
        // is left.
        for (int left = 2; left >= 0; left--) {
            tap(detail, R.id.delete);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.second));
            int n = left;
            // Waits for both the server and the grid; the grid has one extra item for the add
            // cell.
            waitUntil(() -> photosOf(u).size() == n && grid.getAdapter().getItemCount() == n + 1);
            assertEquals(n, pager.getAdapter().getCount());
            // After the last deletion the screen closes, so the toast and title are not checked.
            if (n > 0) {
                assertEquals("删除成功", lastToast());
                assertEquals(shown[2 - n], title.getText() + " " + caption.getText());
            }
        }
        assertEquals("+", cells(grid));
        assertTrue(detail.isFinishing());
        // The add cell, bound where the first photo was, shows no photo.
        View add = grid.findViewHolderForAdapterPosition(0).itemView;
        Bitmap drawn = Bitmap.createBitmap(add.getWidth(), add.getHeight(), Bitmap.Config.ARGB_8888);
        add.draw(new Canvas(drawn));
        // The add cell's background colour at a quarter of its width, where a photo would
        // otherwise be drawn.
        assertEquals(0xfff3f3f3, drawn.getPixel(add.getWidth() / 4, add.getWidth() / 4));
    }
}
