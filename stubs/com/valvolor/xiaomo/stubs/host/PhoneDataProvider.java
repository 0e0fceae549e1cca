// Stand-in for the host: the phone's SMS provider (authority "sms"), contacts provider
// (authority "com.android.contacts") and media store (authority "media"), served in-process
// through Robolectric, one instance per authority:
//   Robolectric.setupContentProvider(PhoneDataProvider.class, "sms").
// SMS: insert into content://sms/inbox (address, body, date) stores a received message (type 1)
// and notifies content://sms/inbox/<id>, as the system does on arrival; queries on
// content://sms/inbox see the inbox rows. Contacts: insert (number, display_name) stores a contact;
// content://com.android.contacts/phone_lookup/<number> answers display_name for that number.
// Media: insert (_data, bucket_display_name, date_added) into content://media/external/images/media
// stores a picture, as the media scanner does; queries see those rows; thumbnails: none made.
package com.valvolor.xiaomo.stubs.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class PhoneDataProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT, body TEXT, date INTEGER, type INTEGER)");
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, display_name TEXT)");
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, bucket_display_name TEXT, date_added INTEGER)");
        return true;
    }

    private boolean isSms(Uri uri) {
        return "sms".equals(uri.getAuthority());
    }

    private boolean isMedia(Uri uri) {
        return "media".equals(uri.getAuthority());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (isMedia(uri)) {
            return uri.getPath().endsWith("/thumbnails") ? new MatrixCursor(projection)
                    : db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
        }
        if (isSms(uri)) {
            String where = "type = 1" + (selection == null ? "" : " AND (" + selection + ")");
            return db.query("sms", projection, where, selectionArgs, null, null, sortOrder);
        }
        if (uri.getPathSegments().size() == 2 && "phone_lookup".equals(uri.getPathSegments().get(0))) {
            return db.query("contacts", projection, "number = ?", new String[]{uri.getLastPathSegment()},
                    null, null, null);
        }
        return db.query("contacts", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = new ContentValues(values);
        if (isSms(uri)) {
            v.put("type", 1);
            long id = db.insert("sms", null, v);
            Uri row = ContentUris.withAppendedId(Uri.parse("content://sms/inbox"), id);
            getContext().getContentResolver().notifyChange(row, null);
            return row;
        }
        long id = db.insert(isMedia(uri) ? "images" : "contacts", null, v);
        Uri row = ContentUris.withAppendedId(uri, id);
        if (isMedia(uri)) getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
