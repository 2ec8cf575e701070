/*
 * Stores SDK data for the app behind a ContentProvider. Event rows go into two SQLite tables
 * through StatDatabaseHelper, while five small state values are kept in shared preferences through
 * store objects. Each request's URI is matched by the static UriMatcher filled in onCreate, and
 * the match code selects either a table operation or the state path (saveState on insert,
 * buildStateCursor on query). An SQLiteException while opening the database sets enabled to false.
 * After that, delete, insert, bulkInsert and query return at once without touching storage.
 */
package com.quatatec.statistic;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import java.util.concurrent.Future;

public class QuataTecStatContentProvider extends ContentProvider {
    /**
     * -1 is UriMatcher.NO_MATCH, so URIs outside the registered paths match as -1.
     */
    private static UriMatcher uriMatcher = new UriMatcher(-1);
    private static final String AUTHORITY_BASE = "QuataTecStatContentProvider";
    /**
     * Match codes for the state paths. Code 6, the paused time, has no named constant and is
     * written as a literal.
     */
    private static final int APPSTARTED_INDICATOR = 2;
    private static final int APPSTARTTIME_INDICATOR = 3;
    private static final int APPENDSTATE_INDICATOR = 4;
    private static final int APPENDDATA_INDICATOR = 5;
    private static final SharedPreferencesLoader preferencesLoader = new SharedPreferencesLoader();
    private StatDatabaseHelper databaseHelper;
    private ContentResolver contentResolver;
    /**
     * Per-instance switch; once a failed database open sets it to false, nothing in this class
     * sets it back.
     */
    private boolean enabled = true;
    private PausedTimeStore pausedTimeStore;
    private StartTimeStore startTimeStore;
    private AppStartedStore appStartedStore;
    private EndStateStore endStateStore;
    private EndDataStore endDataStore;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            contentResolver = context.getContentResolver();
            // The authority is the package name plus ".QuataTecStatContentProvider". For example,
            // "a.b" gives "a.b.QuataTecStatContentProvider". The manifest entry must use the same
            // value.
            String namespace = context.getApplicationContext().getPackageName() + "." + AUTHORITY_BASE;
            // Codes 1 and 101 are the two event tables. Codes 2 to 6 are state values kept in
            // shared preferences, not in SQLite.
            uriMatcher.addURI(namespace, StatConstants.TableName.EVENTS.getName(), 1);
            uriMatcher.addURI(namespace, StatConstants.TableName.ERROR_EVENTS.getName(), 101);
            uriMatcher.addURI(namespace, StatConstants.TableName.APPSTARTED.getName(), 2);
            uriMatcher.addURI(namespace, StatConstants.TableName.APPENDSTATE.getName(), 4);
            uriMatcher.addURI(namespace, StatConstants.TableName.APPENDDATA.getName(), 5);
            uriMatcher.addURI(namespace, StatConstants.TableName.APPSTARTTIME.getName(), 3);
            uriMatcher.addURI(namespace, StatConstants.TableName.APPPAUSEDTIME.getName(), 6);

            databaseHelper = new StatDatabaseHelper(context);
            try {
                // Opening the database here creates or upgrades it early. A failure is only logged
                // and does not clear enabled, so later calls try the open again.
                databaseHelper.getWritableDatabase();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            // nothing to do once the preferences are loaded
            SharedPreferencesLoader.PreferencesCallback callback = new SharedPreferencesLoader.PreferencesCallback() {
                @Override
                public void onLoaded(SharedPreferences loadedPrefs) {
                }
            };
            // The preferences load asynchronously, and all five stores get the same Future, so
            // they all read and write one preferences file.
            Future<SharedPreferences> prefs = preferencesLoader.load(context, "com.quatatec.statistic.QuataTecStatisticSDK", callback);
            pausedTimeStore = new PausedTimeStore(prefs);
            startTimeStore = new StartTimeStore(prefs);
            appStartedStore = new AppStartedStore(prefs);
            endStateStore = new EndStateStore(prefs);
            endDataStore = new EndDataStore(prefs);
        }
        return true;
    }

    @Override
    public int delete(Uri uri, String s, String[] selectionArgs) {
        if (!enabled) {
            return 0;
        }

        try {
            SQLiteDatabase db = null;
            try {
                db = databaseHelper.getWritableDatabase();
            } catch (SQLiteException e) {
                enabled = false;
            }

            if (uriMatcher.match(uri) == 1) {
                // Deletes every row whose _id is at most the first selection argument, so the
                // caller passes the highest id it has already handled. The method returns 0
                // whatever the number of rows removed.
                db.delete(StatConstants.TableName.EVENTS.getName(), "_id <= ?", selectionArgs);
            } else if (uriMatcher.match(uri) == 101) {
                db.delete(StatConstants.TableName.ERROR_EVENTS.getName(), "_id <= ?", selectionArgs);
            }
            return 0;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        if (!enabled) {
            return uri;
        }

        try {
            if (uriMatcher.match(uri) == 1) {
                SQLiteDatabase db = null;
                try {
                    db = databaseHelper.getWritableDatabase();
                } catch (SQLiteException e) {
                    enabled = false;
                    return uri;
                }

                // "_id" is the nullColumnHack, which lets an empty contentValues still insert a
                // row. SQLiteDatabase.insert returns -1 on failure, so the returned URI then ends
                // in /-1.
                long rowID = db.insert(StatConstants.TableName.EVENTS.getName(), "_id", contentValues);
                return ContentUris.withAppendedId(uri, rowID);
            } else if (uriMatcher.match(uri) == 101) {
                SQLiteDatabase db = null;
                try {
                    db = databaseHelper.getWritableDatabase();
                } catch (SQLiteException e) {
                    enabled = false;
                    return uri;
                }

                long rowID = db.insert(StatConstants.TableName.ERROR_EVENTS.getName(), "_id", contentValues);
                return ContentUris.withAppendedId(uri, rowID);
            } else {
                // Any URI other than the two event tables goes to saveState, which writes only for
                // the five state codes and ignores the rest.
                saveState(uri, contentValues);
                return uri;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues contentvalues, String s, String[] as) {
        return 0;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        if (!enabled) {
            return 0;
        }

        int numValues = 0;
        SQLiteDatabase db = null;

        try {
            try {
                db = databaseHelper.getWritableDatabase();
            } catch (SQLiteException e) {
                enabled = false;
                ErrorLogger.log(e);
                return 0;
            }

            // The per-row insert calls get the database from the same helper, so they join this
            // transaction. Their rows are committed together when endTransaction runs.
            db.beginTransaction();
            // The count returned is the number of values given, not the number stored, because
            // insert reports failures only through the URI it returns.
            numValues = values.length;
            for (int i = 0; i < numValues; i++) {
                insert(uri, values[i]);
            }
            db.setTransactionSuccessful();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        return numValues;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!enabled) {
            return null;
        }

        Cursor cursor = null;
        try {
            if (uriMatcher.match(uri) == 1) {
                SQLiteDatabase db = null;
                try {
                    // Reads use getReadableDatabase, which can still open the database when it
                    // cannot be opened for writing.
                    db = databaseHelper.getReadableDatabase();
                } catch (SQLiteException e) {
                    enabled = false;
                }

                cursor = db.query(StatConstants.TableName.EVENTS.getName(), projection, selection, selectionArgs, null, null, sortOrder);
            } else if (uriMatcher.match(uri) == 101) {
                SQLiteDatabase db = null;
                try {
                    db = databaseHelper.getReadableDatabase();
                } catch (SQLiteException e) {
                    enabled = false;
                }

                cursor = db.query(StatConstants.TableName.ERROR_EVENTS.getName(), projection, selection, selectionArgs, null, null, sortOrder);
            } else {
                return buildStateCursor(uri);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return cursor;
    }

    /**
     * Builds a one-row, one-column cursor whose column is named after the state key. For example,
     * the started state gives "$app_started" with 1 for true and 0 for false. The time and
     * end-data values are returned as the stores give them.
     */
    private MatrixCursor buildStateCursor(Uri uri) {
        String columnName = null;
        Object value = null;
        if (uriMatcher.match(uri) == APPSTARTED_INDICATOR) {
            columnName = "$app_started";
            value = appStartedStore.get() ? 1 : 0;
        } else if (uriMatcher.match(uri) == APPSTARTTIME_INDICATOR) {
            columnName = "$app_start_time";
            value = startTimeStore.get();
        } else if (uriMatcher.match(uri) == 6) {
            columnName = "$app_paused_time";
            value = pausedTimeStore.get();
        } else if (uriMatcher.match(uri) == APPENDSTATE_INDICATOR) {
            columnName = "$app_end_state";
            value = endStateStore.get() ? 1 : 0;
        } else if (uriMatcher.match(uri) == APPENDDATA_INDICATOR) {
            columnName = "$app_end_data";
            value = endDataStore.get();
        }
        MatrixCursor matrixcursor = new MatrixCursor(new String[]{columnName});
        matrixcursor.addRow(new Object[]{value});
        return matrixcursor;
    }

    /**
     * Reads each value under the same key name that buildStateCursor uses for that code, so the
     * writer and the reader must agree on those keys.
     */
    private void saveState(Uri uri, ContentValues contentValues) {
        boolean booleanValue;
        long longValue;
        String stringValue;
        if (uriMatcher.match(uri) == APPSTARTED_INDICATOR) {
            // getAsBoolean returns null when the key is missing. Unboxing that null throws, and
            // insert's catch then logs the exception and nothing is stored.
            booleanValue = contentValues.getAsBoolean("$app_started");
            appStartedStore.set(Boolean.valueOf(booleanValue));
            if (booleanValue) {
                // Observers of this URI are told only when true is written; writing false changes
                // the store without a notification.
                contentResolver.notifyChange(uri, null);
            }
        } else if (uriMatcher.match(uri) == APPSTARTTIME_INDICATOR) {
            longValue = contentValues.getAsLong("$app_start_time");
            startTimeStore.set(Long.valueOf(longValue));
        } else if (uriMatcher.match(uri) == 6) {
            longValue = contentValues.getAsLong("$app_paused_time");
            pausedTimeStore.set(Long.valueOf(longValue));
        } else if (uriMatcher.match(uri) == APPENDSTATE_INDICATOR) {
            booleanValue = contentValues.getAsBoolean("$app_end_state");
            endStateStore.set(Boolean.valueOf(booleanValue));
            if (booleanValue) {
                // Same rule as for $app_started: only a true value triggers notifyChange.
                contentResolver.notifyChange(uri, null);
            }
        } else if (uriMatcher.match(uri) == APPENDDATA_INDICATOR) {
            stringValue = contentValues.getAsString("$app_end_data");
            // The string is passed to the store as given, including null when the key is absent.
            endDataStore.set(stringValue);
        }
    }

}
