// Stand-in for the device's media store (Robolectric's own refuses a delete that matches nothing,
// where a device deletes no rows): audio rows kept in memory, inserted under ids never used
// before, deleted by "column=?" and typed by their MIME type.
package app.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public final class MediaStoreStandIn extends ContentProvider {

    public final List<ContentValues> rows = new ArrayList<>();
    public long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, ++lastId);
        rows.add(row);
        return ContentUris.withAppendedId(uri, lastId);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String column = selection.substring(0, selection.indexOf('=')).trim();
        int before = rows.size();
        rows.removeIf(row -> selectionArgs[0].equals(row.getAsString(column)));
        return before - rows.size();
    }

    @Override
    public synchronized String getType(Uri uri) {
        for (ContentValues row : rows) {
            if (row.getAsLong(MediaStore.MediaColumns._ID) == ContentUris.parseId(uri)) {
                return row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
            }
        }
        return null;
    }

    /**
     * Always gives null, where the device's media store returns a cursor of the matching rows.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    /**
     * Changes no row and reports 0, where the device's media store updates the matching rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
