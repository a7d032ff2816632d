/*
 * Serves the media store authority under Robolectric: insert records a file name in the Pictures
 * folder and returns a numbered URI, and openFile, query and delete find that file again from the
 * URI's number.
 */
package com.selsalix.menupay.pay;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** The host's part that Robolectric lacks: the system's media store, keeping each inserted image as a file in Pictures. */
public final class MediaStoreHost extends ContentProvider {
    private final List<File> files = new ArrayList<>();

    static void install() {
        // Registers a provider instance under MediaStore.AUTHORITY so the app's media store calls
        // reach it; tests call this before anything saves a photo.
        Robolectric.buildContentProvider(MediaStoreHost.class).create(MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        files.add(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        // Ids are 1-based positions in files, so the first insert gets id 1. Nothing is written
        // here; the file appears only when openFile is called with a creating mode such as "w".
        return ContentUris.withAppendedId(uri, files.size());
    }

    private File file(Uri uri) {
        // Maps id 1 back to index 0; an id never inserted throws an IndexOutOfBoundsException.
        return files.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[] {file(uri).getAbsolutePath()});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // The list entry stays, so later ids keep their positions.
        return file(uri).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
