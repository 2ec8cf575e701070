package com.quatatec.statistic;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.quatatec.statistic.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The tables and state URIs of QuataTecStatContentProvider, and the event store built on them.
 * Events are kept as JSON text, one row each, and leave the store in batches whose request body
 * is built here.
 */
class StatConstants {
    static final String DATABASE_NAME = "quatatec_statistic.db";
    static final int DATABASE_VERSION = 1;
    static final String COLUMN_ID = "_id";
    static final String COLUMN_DATA = "data";
    static final String COLUMN_CREATED_AT = "created_at";
    /** message_id of an event batch; error batches use "3" and status reports "4". */
    static final String MESSAGE_ID_EVENTS = "1";
    static final String MESSAGE_ID_ERRORS = "3";

    enum TableName {
        EVENTS("events"),
        ERROR_EVENTS("error_events"),
        APPSTARTED("appstarted"),
        APPSTARTTIME("appstarttime"),
        APPPAUSEDTIME("apppausedtime"),
        APPENDSTATE("appendstate"),
        APPENDDATA("appenddata"),
        SESSIONINTERVALTIME("sessionintervaltime");

        private final String name;

        TableName(String name) {
            this.name = name;
        }

        String getName() {
            return name;
        }
    }

    static String createTableSql(TableName table) {
        return "CREATE TABLE IF NOT EXISTS " + table.getName() + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_DATA + " TEXT NOT NULL, " + COLUMN_CREATED_AT + " INTEGER NOT NULL)";
    }

    private final Context context;
    private final ContentResolver resolver;
    private final String baseUri;

    StatConstants(Context context, String packageName) {
        this.context = context.getApplicationContext();
        this.resolver = this.context.getContentResolver();
        this.baseUri = "content://" + packageName + ".QuataTecStatContentProvider/";
    }

    Uri uriFor(String tableName) {
        return Uri.parse(baseUri + tableName);
    }

    /**
     * Rows in the store after the insert, -1 on failure, or -2 when the database has grown past
     * StatAgent.getMaxDataSize() and should be flushed at once.
     */
    int insertEvent(JSONObject event) {
        try {
            Uri row = resolver.insert(uriFor(TableName.EVENTS.getName()), toValues(event));
            if (row == null || "-1".equals(row.getLastPathSegment())) {
                return -1;
            }
            return sizeResult();
        } catch (Exception e) {
            ErrorLogger.log(e);
            return -1;
        }
    }

    int insertEvents(List<JSONObject> events) {
        try {
            ContentValues[] values = new ContentValues[events.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = toValues(events.get(i));
            }
            resolver.bulkInsert(uriFor(TableName.EVENTS.getName()), values);
            return sizeResult();
        } catch (Exception e) {
            ErrorLogger.log(e);
            return -1;
        }
    }

    void insertErrorEvent(JSONObject errorEvent) {
        resolver.insert(uriFor(TableName.ERROR_EVENTS.getName()), toValues(errorEvent));
    }

    /**
     * True while new events may wait in memory (see EventBuffer).
     */
    boolean shouldFlush() {
        return DataRouter.getInstance().isBuffering();
    }

    /**
     * Every stored row of the table in one batch.
     */
    Object[] queryEvents(TableName table) {
        return queryEvents(table.getName(), 0);
    }

    /**
     * The oldest rows, at most limit of them (0 for all), as {last _id, request body, summary of
     * the batch}, or null when the table is empty.
     */
    Object[] queryEvents(String tableName, int limit) {
        return queryBatch(tableName, limit, MESSAGE_ID_EVENTS);
    }

    /**
     * All stored error events as {last _id, request body}, or null when there are none.
     */
    String[] queryErrorEvents() {
        Object[] batch = queryBatch(TableName.ERROR_EVENTS.getName(), 0, MESSAGE_ID_ERRORS);
        return batch == null ? null : new String[]{(String) batch[0], (String) batch[1]};
    }

    /**
     * Deletes the rows up to lastId and returns how many rows are left.
     */
    int deleteEvents(String lastId) {
        return deleteUpTo(TableName.EVENTS.getName(), lastId);
    }

    int deleteErrorEvents(String lastId) {
        return deleteUpTo(TableName.ERROR_EVENTS.getName(), lastId);
    }

    /**
     * Writes one state value; column is the key the provider reads, such as "$app_started".
     */
    void writeState(TableName table, String column, Object value) {
        ContentValues values = new ContentValues();
        if (value instanceof Boolean) {
            values.put(column, (Boolean) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else {
            values.put(column, value == null ? null : value.toString());
        }
        try {
            resolver.insert(uriFor(table.getName()), values);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private ContentValues toValues(JSONObject event) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATA, event.toString());
        values.put(COLUMN_CREATED_AT, System.currentTimeMillis());
        return values;
    }

    private int deleteUpTo(String tableName, String lastId) {
        try {
            resolver.delete(uriFor(tableName), COLUMN_ID + " <= ?", new String[]{lastId});
            return count(tableName);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return 0;
        }
    }

    private int count(String tableName) {
        Cursor cursor = resolver.query(uriFor(tableName), new String[]{COLUMN_ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    private int sizeResult() {
        int rows = count(TableName.EVENTS.getName());
        if (rows >= 0 && context.getDatabasePath(DATABASE_NAME).length() > StatAgent.getInstance().getMaxDataSize()) {
            return -2;
        }
        return rows;
    }

    private Object[] queryBatch(String tableName, int limit, String messageId) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uriFor(tableName), new String[]{COLUMN_ID, COLUMN_DATA}, null, null, COLUMN_ID + " ASC");
            if (cursor == null) {
                return null;
            }
            JSONArray events = new JSONArray();
            String lastId = null;
            while (cursor.moveToNext() && (limit <= 0 || events.length() < limit)) {
                lastId = cursor.getString(0);
                try {
                    events.put(new JSONObject(cursor.getString(1)));
                } catch (Exception e) {
                    // A row that is not JSON is skipped, and deleted with the batch.
                    ErrorLogger.log(e);
                }
            }
            if (lastId == null) {
                return null;
            }
            String uploadTime = CommonUtils.formatTimestamp(System.currentTimeMillis());
            JSONObject message = buildEnvelope(messageId, uploadTime);
            message.put("events", events);
            JSONObject summary = new JSONObject();
            summary.put("message_id", messageId);
            summary.put("upload_time", uploadTime);
            summary.put("last_id", lastId);
            summary.put("events_count", events.length());
            return new Object[]{lastId, message.toString(), summary};
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The fields every request carries: the common device properties, message_id, product_name,
     * uuid and upload_time.
     */
    private JSONObject buildEnvelope(String messageId, String uploadTime) throws Exception {
        StatAgent agent = StatAgent.getInstance();
        JSONObject message = new JSONObject();
        Map<String, Object> commonProps = agent.getCommonProps();
        if (commonProps != null) {
            for (Map.Entry<String, Object> entry : commonProps.entrySet()) {
                message.put(entry.getKey(), entry.getValue());
            }
        }
        message.put("message_id", messageId);
        if (!TextUtils.isEmpty(agent.getProductId())) {
            message.put("product_name", agent.getProductId());
        }
        String uuid = agent.getDistinctId();
        message.put("uuid", uuid == null ? "" : uuid);
        message.put("upload_time", uploadTime);
        return message;
    }
}
