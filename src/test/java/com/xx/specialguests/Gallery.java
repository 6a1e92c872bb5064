package com.xx.specialguests;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's media store (MediaStore's provider), which Robolectric's phone lacks: each image the
 * app inserts gets a file under the app's cache dir that the app then writes through
 * openOutputStream; deleting the entry removes the file.
 */
public class Gallery extends ContentProvider {

    /** The files of the entries inserted, entry n at index n - 1. */
    private final List<File> images = new ArrayList<>();

    public static void install() {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = new File(getContext().getCacheDir(), "gallery");
        dir.mkdirs();
        File file = new File(dir, (images.size() + 1) + ".jpg");
        images.add(file);
        Uri entry = ContentUris.withAppendedId(uri, images.size());
        // Robolectric hands the app's openOutputStream(entry) this stream.
        shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(entry, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                return null;
            }
        });
        return entry;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return images.get((int) ContentUris.parseId(uri) - 1).delete() ? 1 : 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
