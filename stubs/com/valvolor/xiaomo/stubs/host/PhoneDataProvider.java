// Stand-in for the host: the phone's SMS provider (authority "sms") and contacts provider
// (authority "com.android.contacts"), served in-process through Robolectric:
//   Robolectric.setupContentProvider(PhoneDataProvider.class, "sms", "com.android.contacts").
// SMS: insert into content://sms/inbox (address, body, date) stores a received message (type 1)
// and notifies content://sms/inbox/<id>, as the system does on arrival; queries on
// content://sms/inbox see the inbox rows. Contacts: insert (number, display_name) stores a contact;
// content://com.android.contacts/phone_lookup/<number> answers display_name for that number.
package com.valvolor.xiaomo.stubs.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class PhoneDataProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT, body TEXT, date INTEGER, type INTEGER)");
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, display_name TEXT)");
        return true;
    }

    private boolean isSms(Uri uri) {
        return "sms".equals(uri.getAuthority());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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
        long id = db.insert("contacts", null, v);
        return ContentUris.withAppendedId(uri, id);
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
