package com.quatatec.zuilaidian.utils.callhelper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Helpers for copying provider rows into ContentValues.
 */
public class CursorUtils {
    public interface ColumnFilter {
        /**
         * Returning true means the filter handled the column itself, so the default put is
         * skipped.
         */
        boolean accept(String columnName, int type, Object value, ContentValues contentValues);
    }

    /**
     * Copies only the first row of from. Null arguments or a missing cursor return without doing
     * anything.
     */
    public static void copyCursorToValues(ContentResolver contentResolver, Uri from, ContentValues contentValues, ColumnFilter columnFilter) {
        if (contentResolver == null || from == null || contentValues == null) {
            return;
        }

        // When the cursor is null, the method returns here; the cursor is closed only after the
        // copy.
        Cursor cursor = contentResolver.query(from, null, null, null, null);
        if (cursor == null) {
            return;
        }

        if (cursor.moveToFirst()) {
            String[] columnNames = cursor.getColumnNames();
            int type = -1;
            for(int i =0; i < columnNames.length; i++){
                String columnName = columnNames[i];
                // Null columns are skipped, so they are never put into contentValues, not even as
                // an explicit null.
                if (!cursor.isNull(i)) {
                    type = cursor.getType(i);
                    switch (type) {
                        case Cursor.FIELD_TYPE_STRING: {
                            String string = cursor.getString(i);
                            if (columnFilter == null ||
                                    !columnFilter.accept(columnName, type, string, contentValues)) {
                                contentValues.put(columnName, string);
                            }
                            break;
                        }
                        case Cursor.FIELD_TYPE_INTEGER: {
                            // Reads the column as a long, so values past the int range are
                            // kept.
                            long i1 = cursor.getLong(i);
                            if (columnFilter == null ||
                                    !columnFilter.accept(columnName, type, i1, contentValues)) {
                                contentValues.put(columnName, i1);
                            }
                            break;
                        }
                        case Cursor.FIELD_TYPE_FLOAT: {
                            // Reads the column as a double, so a double column keeps its precision.
                            double aDouble = cursor.getDouble(i);
                            if (columnFilter == null ||
                                    !columnFilter.accept(columnName, type, aDouble, contentValues)) {
                                contentValues.put(columnName, aDouble);
                            }
                            break;
                        }
                        case Cursor.FIELD_TYPE_BLOB: {
                            byte[] blob = cursor.getBlob(i);
                            if (columnFilter == null ||
                                    !columnFilter.accept(columnName, type, blob, contentValues)) {
                                contentValues.put(columnName, blob);
                            }
                            break;
                        }
                        case Cursor.FIELD_TYPE_NULL:
                            break;
                    }
                }                


            }

        }
        closeQuietly(cursor);
    }

    public static void closeQuietly(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the trailing numeric id as a string, or "" when the uri is null, has no id, or
     * cannot be parsed.
     */
    public static String getIdFromUri(Uri uri) {
        if (uri != null) {
            long id = -1;
            try {
                id = ContentUris.parseId(uri);
            } catch (Exception e) {
            }
            // An id of -1 is treated the same as a parse failure.
            if (id != -1) {
                return String.valueOf(id);
            }
        }
        return "";
    }
}
