/*
 * Applies an audio file as a ringtone in two ways: as the custom ringtone of chosen contacts, or
 * as the phone's default ringtone plus a second-SIM ringtone. For contacts, a file Uri is mapped
 * to a MediaStore row, found by path or inserted, and written to each contact's CUSTOM_RINGTONE in
 * one batch. setRingtone clears media rows for the path, inserts a fresh row flagged as a
 * ringtone, and writes brand-specific Settings.System keys for the second SIM. If that write
 * throws, it copies the file to a fixed name and rewrites the media row the second-SIM setting
 * points at. Finally it sets the default ringtone.
 */
package com.quatatec.zuilaidian.utils.callhelper;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置铃声
 */

public class RingtoneSetter {


    /**
     * Volume names used with MediaStore.Files.getContentUri, and swapped into the target Uri on
     * Samsung devices.
     */
    public static final String EXTERNAL_VOLUME = "external";

    public static final String INTERNAL_VOLUME = "internal";
    /**
     * Columns read by isCurrentRingtone; only DATA is actually compared.
     */
    private static String[] DEFAULT_PROJECTION = new String[]{
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE
    };

    /**
     * set ring for contacts
     */
    public static boolean setRingtoneForContactIds(Context context, File ringfile, String ringtitle, List<Long> contactids) {
        if (context == null || ringfile == null || contactids == null || contactids.size() == 0) {
            return false;
        }

        List<Uri> contactUris = new ArrayList<>();

        for (long contactId : contactids) {
            // Ids of zero or below are skipped. If every id is skipped, the empty list makes
            // setContactsRingtone return false.
            if (contactId > 0)
                contactUris.add(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
        }

        Uri ringUri = Uri.fromFile(ringfile);
        return setContactsRingtone(context, ringUri, ringtitle, contactUris);
    }

    /**
     * set ring ringtitle for the contact uris
     */
    public static boolean setContactsRingtone(Context context, Uri ringUri, String ringtitle, List<Uri> contactRingUri) {
        if (context == null || ringUri == null || contactRingUri == null || contactRingUri.size() == 0) {
            return false;
        }
        // When no media row can be found or inserted, the caller's Uri is kept as is. Content Uris
        // always take this route, because only file Uris are resolved.
        Uri ringEntryUri = findOrInsertMediaUri(context, ringUri, ringtitle);
        if (ringEntryUri != null)
            ringUri = ringEntryUri;

        // One update per non-null contact Uri, applied together in a single batch. If every Uri is
        // null, an empty batch is applied and true is still returned.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (Uri contactUri : contactRingUri) {
            if (contactUri != null)
                ops.add(ContentProviderOperation.newUpdate(contactUri)
                        .withValue(ContactsContract.Contacts.CUSTOM_RINGTONE, ringUri.toString()).build());
        }

        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (OperationApplicationException | RemoteException e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    /**
     * file类型的Uri转成媒体库Uri，媒体库中没有时插入
     */
    private static Uri findOrInsertMediaUri(Context context, Uri uri, String title) {

        // Only file-scheme Uris that point to an existing regular file are resolved; anything else
        // yields null.
        if (context == null || uri == null || !"file".equals(uri.getScheme()))
            return null;

        File file = new File(uri.getPath());
        if (!file.exists() || !file.isFile())
            return null;

        ContentResolver cr = context.getContentResolver();

        String fullPath = file.getPath();

        // Chooses the internal or external audio table according to where the path lives.
        Uri base = MediaStore.Audio.Media.getContentUriForPath(fullPath);
        // Looks up an existing media row by exact path, so an already scanned file is reused
        // instead of inserted twice; the cursor is closed once the lookup is done.
        Cursor c = cr.query(base, null, MediaStore.MediaColumns.DATA + "=?", new String[]{fullPath}, null);
        Uri ret = null;
        if (c != null && c.moveToFirst()) {
            long pk = c.getLong(c.getColumnIndex(BaseColumns._ID));
            ret = ContentUris.withAppendedId(base, pk);
        }
        if (c != null)
            c.close();
        // A new row is inserted only when a title is given. Without one, null is returned and the
        // caller keeps the raw file Uri.
        if (ret == null && !TextUtils.isEmpty(title)) {
            //it does not exist in the db yet, just insert the db
            ContentValues cv = new ContentValues();
            cv.put(MediaStore.MediaColumns.DATA, fullPath);
            cv.put(MediaStore.MediaColumns.TITLE, title);

            try {
                ret = cr.insert(base, cv);

            } catch (Exception e) {
                // An insert that throws is treated like a missing row, so the caller falls back to
                // the file Uri.
                return null;
            }

        }
        return ret;
    }


    /**
     * 设置来电铃声
     */
    public static boolean setRingtone(Context context, String srcPath, String title) {
        File file = new File(srcPath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        if (Build.BRAND.contains("samsung")) {
            uri = Uri.parse(uri.toString().replace(EXTERNAL_VOLUME, INTERNAL_VOLUME));
        }
        try {
            // Rows for this path are removed from both Files volumes and from the target table
            // before the insert, so the new row is the only one carrying this path.
            deleteMediaByPath(context, true, srcPath);
            deleteMediaByPath(context, false, srcPath);
            deleteByUri(context, uri, srcPath);
            Uri newUri = context.getContentResolver().insert(uri, values);
            // A failed insert returns false before any setting is changed.
            if (newUri == null)
                return false;

            // Failures while setting the second-SIM ringtone are swallowed here, so the default
            // ringtone is still set afterwards.
            applyRingtoneWithFallback(context, newUri, file, title);
            // The returned value is always true once reached; newUri is non-null by this point.
            return setDefaultRingtone(context, newUri, "");

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Tries the brand-specific settings keys first. Only if that throws does it copy the file to a
     * fixed name and rewrite the media row that the current second-SIM setting refers to.
     */
    private static void applyRingtoneWithFallback(Context context, Uri uri, File ringfile, String ringtitle) {
        try {
            putRingtoneSettings(context, uri, ringfile.getAbsolutePath(), ringtitle);
            return;
        } catch (Exception e) {
            Log.e("44444444",e.getMessage());
        }
        try {
            String path = copyToCurrentRingtone(context, ringfile, ringtitle);
            if (!TextUtils.isEmpty(path))
                setSimRingtoneByProvider(context, path, ringtitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes rows in both Files volumes that carry the same _data but a different _id from the
     * row in from. Afterwards only that row keeps the path.
     */
    private static void deleteDuplicateData(ContentResolver cr, Uri from, String data) {
        if (cr == null || from == null || TextUtils.isEmpty(data))
            return;
        String from_id = CursorUtils.getIdFromUri(from);
        int i1 = cr.delete(MediaStore.Files.getContentUri(INTERNAL_VOLUME), "_id !=? and _data =?", new String[]{String.valueOf(from_id), data});
        int i2 = cr.delete(MediaStore.Files.getContentUri(EXTERNAL_VOLUME), "_id !=? and _data =?", new String[]{String.valueOf(from_id), data});
    }

    private static void setSimRingtoneByProvider(Context context, final String dataSour, String ringtitle) {
        if (context == null || TextUtils.isEmpty(dataSour))
            return;

        // Returns without changes when the brand has no known key or the setting is empty.
        Uri uri = getSimRingtoneUri(context);
        if (uri == null)
            return;
        ContentResolver cr = context.getContentResolver();
        deleteDuplicateData(cr, uri, dataSour);
        ContentValues values = new ContentValues();
        // The filter answers true for _id, any column name containing a colon, artist_key and
        // album_key, and false for all other columns. How CursorUtils treats that answer decides
        // which columns end up in values.
        CursorUtils.copyCursorToValues(cr, uri, values, new CursorUtils.ColumnFilter() {
            @Override
            public boolean accept(String name, int type, Object primitive, ContentValues out) {
                if ("_id".equals(name) || name.contains(":")
                    || name.equals("artist_key") || name.equals("album_key")) {
                    return true;
                }

                return false;
            }
        });

        ContentValues cv = new ContentValues();
        cv.put(MediaStore.MediaColumns.TITLE, ringtitle);
        // If the row already points at the path, only the title is updated; otherwise _data is
        // rewritten as well.
        boolean isSameData = isCurrentRingtone(context, uri, dataSour);
        if (!isSameData) {
            cv.put(MediaStore.MediaColumns.DATA, dataSour);
        }

        int i1 = cr.update(uri, cv, null, null);
        // When _data changed and at least one row was updated, the copied values are inserted into
        // the collection Uri. That Uri is the setting's Uri with its trailing "/" plus id removed:
        // for id 42, .../audio/media/42 becomes .../audio/media.
        if (!isSameData && i1 >= 1) {
            String iid = CursorUtils.getIdFromUri(uri);
            String path = uri.toString();

            Uri newuri = context.getContentResolver().insert(Uri.parse(path.substring(0, (path.lastIndexOf("/" + iid)))), values);
        }

    }

    /**
     * Returns null when the brand has no key or the setting holds no value; otherwise the stored
     * string parsed as a Uri.
     */
    private static Uri getSimRingtoneUri(Context context) {
        final String key = getSimRingtoneKey();
        if (TextUtils.isEmpty(key))
            return null;
        final String dataValue = Settings.System.getString(context.getContentResolver(), key);
        if (TextUtils.isEmpty(dataValue))
            return null;
        return Uri.parse(dataValue);
    }

    /**
     * 按手机品牌取副卡铃声的系统设置键
     */
    private static String getSimRingtoneKey() {
        String key;
        // The brand is upper-cased so that case does not matter. Brands not listed get an empty
        // key, which getSimRingtoneUri treats as no setting.
        switch (Build.BRAND.toUpperCase()) {
            case "HUAWEI":
                key = "ringtone2";
                break;
            case "HONOR":
                key = "ringtone2";
                break;
            case "VIVO":
                key = "ringtone_sim2";
                break;
            case "OPPO":
                key = "ringtone_sim2";
                break;
            case "TCT":
                key = "ringtone_sim2";
                break;
            default:
                key = "";
                break;
        }
        return key;
    }

    /**
     * Copies the source to a fixed file named cur_ringtone in the ringtone directory, deleting any
     * earlier copy first. Returns the copy's path, or an empty string when the source is missing
     * or the copy fails.
     */
    private static String copyToCurrentRingtone(Context context, File dataSour, String ringtitle) {
        if (context == null || dataSour == null || !dataSour.exists())
            return "";
        File fileDir = new File(RingtoneFileUtils.getRingtoneDirectory());
        if (!fileDir.exists())
            fileDir.mkdirs();
        File file = new File(fileDir, "cur_ringtone");
        if (file.exists()) {
            file.delete();
        }
        if (RingtoneFileUtils.copyFileOrDirectory(dataSour,file))
            return file.toString();
        else
        {
            new StringBuilder().append("getFiledir:").append(fileDir)
                    .append(",uri:").append(Uri.fromFile(fileDir));
            return "";
        }
    }

    /**
     * Deletes each row of the chosen volume's Files table whose _data equals path, one row at a
     * time by _id.
     */
    private static void deleteMediaByPath(Context context, boolean isInternal, String path) {
        String tag = "internal";
        if (!isInternal) {
            tag = "external";
        }
        Cursor c = context.getContentResolver().query(MediaStore.Files.getContentUri(tag), null
                , "_data=?", new String[]{path}, null);
        while (c.moveToNext()) {
            long rowId = c.getLong(c.getColumnIndex("_id"));
            String title = c.getString(c.getColumnIndex("_data"));
            new StringBuilder().append("--- title = ").append(title);
            context.getContentResolver().delete(MediaStore.Files.getContentUri(tag, rowId), null, null);
        }
        c.close();
    }

    /**
     * Deletes rows in the given table whose _data equals the third argument; setRingtone passes
     * the file path there. Returns the number of rows removed.
     */
    private static int deleteByUri(Context context, Uri uri, String title) {
        int d = context.getContentResolver().delete(uri, "_data=?", new String[]{title});
        new StringBuilder().append(" --- uri = ").append(uri);
        return d;
    }

    /**
     * Errors from the system call are not caught here; they reach setRingtone's catch.
     */
    private static boolean setDefaultRingtone(Context context, Uri newUri, String ringtone) {
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
        return true;
    }

    /**
     * Compares the DATA column of the first row behind uri with filePath. Returns false for null
     * input, a null cursor or an empty result.
     */
    private static boolean isCurrentRingtone(Context context, Uri uri, String filePath) {
        if (context == null || uri == null || TextUtils.isEmpty(filePath))
            return false;
        ContentResolver cr = context.getContentResolver();
        Cursor cs = cr.query(uri, DEFAULT_PROJECTION, null, null, null);
        if (cs == null)
            return false;

        if (cs.moveToFirst()) {
            String desc = cs.getString(cs.getColumnIndex(MediaStore.Audio.Media.DATA));
            cs.close();
            return filePath.equals(desc);
        }
        cs.close();
        return false;


    }

    /**
     * 按手机品牌写入副卡铃声的系统设置
     */
    private static void putRingtoneSettings(Context context, Uri ringtoneUri, String path, String title) {
        // Huawei and Honor also store the plain file path next to the Uri. Unlisted brands get
        // several key variants at once, so at least one of them can match the device's naming.
        switch (Build.BRAND.toUpperCase()) {
            case "HUAWEI":
                Settings.System.putString(context.getContentResolver(), "ringtone2", ringtoneUri.toString());
                Settings.System.putString(context.getContentResolver(), "ringtone2_path", path);
                break;
            case "HONOR":
                Settings.System.putString(context.getContentResolver(), "ringtone2", ringtoneUri.toString());
                Settings.System.putString(context.getContentResolver(), "ringtone2_path", path);
                break;
            case "VIVO":
                Settings.System.putString(context.getContentResolver(), "ringtone_sim2", ringtoneUri.toString());
                break;
            case "OPPO":
                Settings.System.putString(context.getContentResolver(), "ringtone_sim2", ringtoneUri.toString());
                break;
            case "TCT":
                Settings.System.putString(context.getContentResolver(), "ringtone_sim2", ringtoneUri.toString());
                break;
            default:

                Settings.System.putString(context.getContentResolver(), "ringtone_sim2", ringtoneUri.toString());
                Settings.System.putString(context.getContentResolver(), "ringtone_2", ringtoneUri.toString());
                String ringtone_2_CONSTANT_PATH = "?path=" + path + "&title=" + title + "&is_drm=0&is_cached=1";
                Settings.System.putString(context.getContentResolver(), "ringtone_2_CONSTANT_PATH", ringtoneUri.toString());
                Settings.System.putString(context.getContentResolver(), "ringtone_sim2", ringtoneUri.toString());
                Settings.System.putString(context.getContentResolver(), "ringtone2_path", path);
                break;

        }
    }

}
