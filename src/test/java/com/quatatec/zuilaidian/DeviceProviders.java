package com.quatatec.zuilaidian;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The phone's contacts, call-log and media providers, which Robolectric does not have: small
 * SQLite tables with the columns the app reads and writes (contacts with their custom ringtone and
 * phone numbers; calls with number, date and duration; media rows with path, title, type and
 * ringtone flag). Each test gets fresh, empty ones from install().
 */
public final class DeviceProviders {

    private DeviceProviders() {
    }

    public static void install() {
        register(Contacts.class, ContactsContract.AUTHORITY);
        register(Calls.class, CallLog.AUTHORITY);
        register(Media.class, MediaStore.AUTHORITY);
    }

    private static void register(Class<? extends ContentProvider> provider, String authority) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        info.exported = true;
        Robolectric.buildContentProvider(provider).create(info);
    }

    /** A provider over in-memory tables; a last path segment that is a number selects that row. */
    abstract static class Table extends ContentProvider {
        SQLiteDatabase db;

        /** CREATE TABLE statements. */
        abstract String[] schema();

        /** The table that a write on this URI changes. */
        String table(Uri uri) {
            return "rows";
        }

        /** The table, or a sub-select over it, that a query on this URI reads. */
        String source(Uri uri) {
            return table(uri);
        }

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String statement : schema()) {
                db.execSQL(statement);
            }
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
            return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, where(uri, selection), args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(table(uri), where(uri, selection), args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Contacts and their phone numbers (data1). The Phone data rows are a view joining each number
     * to its contact. A contact inserted with a number gets that number as its phone row; a phone
     * row inserted for a contact id not yet present adds that contact with the row's name.
     */
    public static class Contacts extends Table {
        @Override
        String[] schema() {
            return new String[]{
                    "CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, custom_ringtone TEXT)",
                    "CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)"};
        }

        @Override
        String table(Uri uri) {
            return uri.getPath().startsWith("/data") ? "phones" : "contacts";
        }

        @Override
        String source(Uri uri) {
            return "phones".equals(table(uri)) ? "(SELECT phones._id AS _id, contact_id, display_name, data1,"
                    + " '1' AS has_phone_number, display_name AS sort_key"
                    + " FROM phones JOIN contacts ON contacts._id = contact_id)" : "contacts";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues contact = new ContentValues();
            ContentValues phone = new ContentValues();
            String number = values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER);
            if ("phones".equals(table(uri))) {
                contact.put("_id", values.getAsLong(ContactsContract.Data.CONTACT_ID));
                contact.put("display_name", values.getAsString(ContactsContract.Data.DISPLAY_NAME));
                db.insertWithOnConflict("contacts", null, contact, SQLiteDatabase.CONFLICT_IGNORE);
                phone.put("contact_id", contact.getAsLong("_id"));
                phone.put("data1", number);
                return ContentUris.withAppendedId(uri, db.insertOrThrow("phones", null, phone));
            }
            contact.putAll(values);
            contact.remove(ContactsContract.CommonDataKinds.Phone.NUMBER);
            long id = db.insertOrThrow("contacts", null, contact);
            if (number != null) {
                phone.put("contact_id", id);
                phone.put("data1", number);
                db.insertOrThrow("phones", null, phone);
            }
            return ContentUris.withAppendedId(uri, id);
        }
    }

    /** Call log: one row per call. */
    public static class Calls extends Table {
        @Override
        String[] schema() {
            return new String[]{"CREATE TABLE rows (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER)"};
        }
    }

    /** Media store: one table for every volume and collection. */
    public static class Media extends Table {
        @Override
        String[] schema() {
            return new String[]{"CREATE TABLE rows (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, mime_type TEXT,"
                    + " _size INTEGER, is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER, is_music INTEGER)"};
        }

        @Override
        public String getType(Uri uri) {
            try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
                return row.moveToFirst() ? row.getString(0) : null;
            }
        }
    }
}
