package com.quatatec.statistic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQLite file behind QuataTecStatContentProvider: the events and error_events tables.
 */
class StatDatabaseHelper extends SQLiteOpenHelper {

    StatDatabaseHelper(Context context) {
        super(context, StatConstants.DATABASE_NAME, null, StatConstants.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StatConstants.createTableSql(StatConstants.TableName.EVENTS));
        db.execSQL(StatConstants.createTableSql(StatConstants.TableName.ERROR_EVENTS));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }
}
