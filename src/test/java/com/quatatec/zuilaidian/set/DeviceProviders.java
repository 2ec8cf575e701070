package com.quatatec.zuilaidian.set;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The phone's contacts and media providers, which Robolectric does not have: small SQLite tables
 * with the columns the app reads and writes (contacts with their phone number and custom ringtone;
 * media rows with path, title, type and ringtone flag).
 */
final class DeviceProviders {

    private DeviceProviders() {
    }

    static void install() {
        register(Contacts.class, ContactsContract.AUTHORITY);
        register(Media.class, MediaStore.AUTHORITY);
    }

    private static void register(Class<? extends ContentProvider> provider, String authority) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        info.exported = true;
        Robolectric.buildContentProvider(provider).create(info);
    }

    /** A provider over one in-memory table; a last path segment that is a number selects that row. */
    abstract static class Table extends ContentProvider {
        SQLiteDatabase db;

        abstract String schema();

        /** The table, or a sub-select over it, that a query on this URI reads. */
        String source(Uri uri) {
            return "rows";
        }

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE rows (" + schema() + ")");
            return true;
        }

        private static String where(Uri uri, String selection) {
            String last = uri.getLastPathSegment();
            if (last == null || !last.matches("\\d+")) {
                return selection;
            }
            String byId = "_id = " + last;
            return selection == null || selection.isEmpty() ? byId : "(" + selection + ") AND " + byId;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(source(uri), projection, where(uri, selection), args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insertOrThrow("rows", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("rows", values, where(uri, selection), args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("rows", where(uri, selection), args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** Contacts: the Phone data rows are a view of the contact rows, one number (data1) each. */
    public static class Contacts extends Table {
        @Override
        String schema() {
            return "_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT, custom_ringtone TEXT";
        }

        @Override
        String source(Uri uri) {
            return uri.getPath().startsWith("/data") ? "(SELECT _id, _id AS contact_id, display_name, data1,"
                    + " '1' AS has_phone_number, display_name AS sort_key FROM rows)" : "rows";
        }
    }

    /** Media store: one table for every volume and collection. */
    public static class Media extends Table {
        @Override
        String schema() {
            return "_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, mime_type TEXT, _size INTEGER,"
                    + " is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER, is_music INTEGER";
        }

        @Override
        public String getType(Uri uri) {
            try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
                return row.moveToFirst() ? row.getString(0) : null;
            }
        }
    }
}
