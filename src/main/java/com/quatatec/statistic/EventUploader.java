/*
 * Buffers analytics events, persists them through a StatConstants store and uploads the stored
 * batches as JSON POST requests on a dedicated handler thread. enqueueEvent hands each event to an
 * executor, which either adds it to an in-memory batch or writes it to the store at once, then
 * posts message code 3 to MessagesManager. Its WorkerHandler turns code 3 into flushEvents and
 * code 4 into flushErrorEvents. flushEvents sends batches to the main server URL, and when the
 * server's body code is not "200" it records an error event through reportError. flushErrorEvents
 * later sends those records to the backup URL. Both flush loops share the store lock with
 * enqueueEvent, and on every path they leave rows in place after a local send failure.
 */
package com.quatatec.statistic;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import com.quatatec.statistic.exception.NetworkException;
import com.quatatec.statistic.exception.ResponseException;
import com.quatatec.statistic.upload.CommonUtils;

/**
 * One uploader exists per application context, and this class only ever adds to the map, never
 * removes from it. Each uploader owns one worker thread that runs every upload.
 */
class EventUploader {
    /**
     * Keys are application contexts, so an activity context and a service context from the same
     * app resolve to the same uploader.
     */
    private static final Map<Context, EventUploader> instances = new HashMap<>();
    private final StatConstants eventStore;
    private Context appContext;
    /**
     * Static, so every getInstance call overwrites it for all uploaders, including uploaders that
     * already exist.
     */
    private static int batchSize;
    private MessagesManager messagesManager;
    /**
     * Events buffered here are not yet in the store. The executor task adds to and clears the
     * list, while flushPending may do the same from the caller's thread, which is why a
     * copy-on-write list is used.
     */
    private List<JSONObject> pendingEvents = new CopyOnWriteArrayList<>();

    /**
     * Normalises to the application context before the lookup. When an uploader already exists,
     * the store argument is ignored and only the static batch size is updated.
     */
    public static EventUploader getInstance(Context context, StatConstants store, int batchSize) {
        synchronized (instances) {
            context = context.getApplicationContext();
            EventUploader.batchSize = batchSize;
            EventUploader uploader;
            if (!instances.containsKey(context)) {
                uploader = new EventUploader(context, store);
                instances.put(context, uploader);
            } else {
                uploader = instances.get(context);
            }

            return uploader;
        }
    }

    private EventUploader(Context context, StatConstants store) {
        this.appContext = context;
        this.eventStore = store;
        this.messagesManager = new MessagesManager();
    }

    /**
     * Builds an error record with message_id "3", a timestamp, an error_data object holding code,
     * message and domain, and the request's result_data. It then stores the record for
     * flushErrorEvents to send. A failure while building or inserting the record is logged and
     * swallowed, so callers inside the flush loop are never interrupted.
     */
    void reportError(String code, String message, JSONObject resultData, String domain) {
        try {
            JSONObject errorEvent = new JSONObject();
            errorEvent.put("occur_time", CommonUtils.formatTime(System.currentTimeMillis()));
            errorEvent.put("message_id", "3");
            JSONObject errorData = new JSONObject();
            errorData.put("code", code);
            errorData.put("message", message);
            errorData.put("domain", domain);
            errorEvent.put("error_data", errorData);
            errorEvent.put("result_data", resultData);

            this.eventStore.insertErrorEvent(errorEvent);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    /**
     * Returns as soon as the task is posted, and the storing and flush scheduling run later on the
     * executor. Any exception thrown while posting is logged and the event is lost.
     */
    public void enqueueEvent(final String eventName, final JSONObject event) {
        try {
            synchronized (this.eventStore) {
                ExecutorHolder.get().post(new Runnable() {
                    @Override
                    public void run() {
                        boolean timelyReport = StatAgent.getInstance().isTimelyReport();
                        int result;
                        // start and end events, and timely mode, skip the in-memory batch
                        if (!timelyReport && !EventName.APP_COLD_START.getName().equals(eventName) && !EventName.APP_HOT_START.getName().equals(eventName) && !EventName.APP_END.getName().equals(eventName)) {
                            EventUploader.this.pendingEvents.add(event);
                            // Keeps buffering while the batch is below batchSize and the store's
                            // shouldFlush returns true. With batchSize 10, the 4th event returns
                            // here. The 10th event, or any event that arrives when shouldFlush is
                            // false, pushes the whole buffer into the store.
                            if (EventUploader.this.pendingEvents.size() < EventUploader.batchSize && EventUploader.this.eventStore.shouldFlush()) {
                                return;
                            }

                            result = EventUploader.this.eventStore.insertEvents(EventUploader.this.pendingEvents);
                            // The buffer is cleared only on a non-negative result. After a failed
                            // insert the same events stay buffered and are inserted again together
                            // with the next batch.
                            if (result >= 0) {
                                EventUploader.this.pendingEvents.clear();
                            }
                        } else {
                            result = EventUploader.this.eventStore.insertEvent(event);
                        }

                        // A negative result is only logged, and a flush is still scheduled below
                        // so that rows already in the store keep moving.
                        if (result < 0) {
                            ErrorLogger.logError("QuataTec.Message", "Failed to enqueue the event: " + event);
                        }

                        Message message = Message.obtain();
                        message.what = 3;
                        // In batch mode the result is compared with getMaxEvents. If it is larger,
                        // the flush is posted now; otherwise it is posted after getConnectTimeout
                        // milliseconds, and postDelayed skips it if a code-3 message is already
                        // queued. Timely mode, or a result of -2, always posts at once.
                        if (!timelyReport && result != -2) {
                            if (result > StatAgent.getInstanceOrNull(EventUploader.this.appContext).getMaxEvents()) {
                                EventUploader.this.messagesManager.post(message);
                            } else {
                                int delay = StatAgent.getInstanceOrNull(EventUploader.this.appContext).getConnectTimeout();
                                EventUploader.this.messagesManager.postDelayed(message, delay);
                            }
                        } else {
                            EventUploader.this.messagesManager.post(message);
                        }

                    }
                });
            }
        } catch (Exception e) {
            ErrorLogger.logError("QuataTec.Message", "enqueueEventMessage error:" + e);
        }

    }

    /**
     * Runs on the caller's thread and writes the buffer to the store without the size check. It
     * queues an immediate flush whenever the buffer was non-empty, even when the insert failed and
     * the buffer was kept.
     */
    public void flushPending() {
        try {
            if (this.pendingEvents.size() > 0) {
                int result = this.eventStore.insertEvents(this.pendingEvents);
                if (result >= 0) {
                    this.pendingEvents.clear();
                }

                this.scheduleFlush();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }

    /**
     * Posts code 3 with no de-duplication, so repeated calls queue repeated flushEvents runs. Each
     * extra run stops as soon as the store has nothing left.
     */
    public void scheduleFlush() {
        Message message = Message.obtain();
        message.what = 3;
        this.messagesManager.post(message);
    }

    /**
     * Unlike scheduleFlush, this does nothing when any code-3 message is already waiting on the
     * worker.
     */
    public void scheduleFlushDelayed(long delay) {
        Message message = Message.obtain();
        message.what = 3;
        this.messagesManager.postDelayed(message, delay);
    }

    /**
     * Code 4 makes the worker call flushErrorEvents.
     */
    public void scheduleErrorFlush() {
        Message message = Message.obtain();
        message.what = 4;
        this.messagesManager.post(message);
    }

    /**
     * Runs only on the worker thread. It quietly does nothing unless a server URL is set, this is
     * the main process, the network is available and CommonUtils does not report a restriction.
     */
    private void flushEvents() {
        if (!TextUtils.isEmpty(StatAgent.getInstanceOrNull(this.appContext).getServerUrl())) {
            if (StatAgent.isMainProcess) {
                if (CommonUtils.isNetworkAvailable(this.appContext)) {
                    if (!CommonUtils.isRestricted(this.appContext)) {
                        // The 100 only lets the loop start. From then on, the count comes from
                        // deleteEvents, so the loop keeps going while the store reports rows left
                        // to send.
                        int remaining = 100;

                        while (remaining > 0) {
                            Object[] eventsData;
                            // Uses the same lock that enqueueEvent holds while posting, so a query
                            // does not overlap that post.
                            synchronized (this.eventStore) {
                                if (StatAgent.getInstance().isTimelyReport()) {
                                    // Timely mode queries by the table constant with no limit
                                    // argument, while batch mode passes the table name and 30.
                                    eventsData = this.eventStore.queryEvents(StatConstants.TableName.EVENTS);
                                } else {
                                    eventsData = this.eventStore.queryEvents(StatConstants.TableName.EVENTS.getName(), 30);
                                }
                            }

                            // A null result ends the whole flush, which also covers an empty
                            // table.
                            if (eventsData == null) {
                                return;
                            }

                            // Reset first so that any path that skips the delete ends the loop,
                            // and a failed send does not retry in a tight loop.
                            remaining = 0;
                            // The query result holds the last row id, the request body and a JSON
                            // object that is attached to any error report for this batch.
                            String lastId = (String) eventsData[0];
                            String rawMessage = (String) eventsData[1];
                            JSONObject resultData = (JSONObject) eventsData[2];
                            // the batch is deleted unless sending failed on our side
                            boolean deleteEvents = true;
                            InputStream inputStream = null;
                            HttpURLConnection connection = null;
                            OutputStream outputStream = null;
                            BufferedOutputStream bufferedStream = null;

                            try {
                                connection = (HttpURLConnection) (new URL(StatAgent.getInstanceOrNull(this.appContext).getServerUrl())).openConnection();
                                // A custom socket factory and hostname verifier are applied only
                                // when both are configured and the URL is HTTPS; otherwise the
                                // platform defaults apply.
                                if (StatAgent.getInstance().getSslSocketFactory() != null && StatAgent.getInstance().getHostnameVerifier() != null && connection instanceof HttpsURLConnection) {
                                    ((HttpsURLConnection) connection).setSSLSocketFactory(StatAgent.getInstance().getSslSocketFactory());
                                    ((HttpsURLConnection) connection).setHostnameVerifier(StatAgent.getInstance().getHostnameVerifier());
                                }

                                connection.setRequestMethod("POST");
                                connection.setDoOutput(true);
                                connection.setDoInput(true);
                                connection.setUseCaches(false);
                                connection.setRequestProperty("Content-Type", "application/json");
                                connection.setRequestProperty("Charset", "UTF-8");
                                // Fixed-length streaming sends a Content-Length header and stops
                                // the body from being buffered in memory by the connection.
                                connection.setFixedLengthStreamingMode(rawMessage.getBytes().length);
                                outputStream = connection.getOutputStream();
                                bufferedStream = new BufferedOutputStream(outputStream);
                                bufferedStream.write(rawMessage.getBytes("UTF-8"));
                                bufferedStream.flush();
                                // Streams are closed and set to null before reading the response,
                                // so the finally block only closes what an exception left open.
                                bufferedStream.close();
                                bufferedStream = null;
                                outputStream.close();
                                outputStream = null;
                                int responseCode = connection.getResponseCode();

                                // HttpURLConnection throws FileNotFoundException from
                                // getInputStream for error statuses such as 404, so the error
                                // stream is read instead to capture the body.
                                try {
                                    inputStream = connection.getInputStream();
                                } catch (FileNotFoundException e) {
                                    inputStream = connection.getErrorStream();
                                }

                                byte[] responseBytes = CommonUtils.readStream(inputStream);
                                inputStream.close();
                                inputStream = null;
                                String response = new String(responseBytes, "UTF-8");
                                if (StatAgent.logEnable) {
                                    ErrorLogger.logDebug("QuataTec.Message", String.format("send message: \n%s", rawMessage));
                                    ErrorLogger.logError("QuataTec.Message", String.format(Locale.CHINA, "response_code: %d", responseCode));
                                    ErrorLogger.logError("QuataTec.Message", String.format(Locale.CHINA, "response_content: %s", response.trim()));
                                }

                                // A non-200 status is thrown as ResponseException. deleteEvents
                                // stays true for that catch, so the batch is deleted and not
                                // retried.
                                if (responseCode != 200) {
                                    throw new ResponseException(String.format("flush failure with response '%s'", response));
                                }

                                String code;
                                String message;
                                try {
                                    // A body that is not JSON falls back to an empty object, so
                                    // code becomes "0". That value is then reported as a server
                                    // error with code "0" and an empty message.
                                    JSONObject responseJson = new JSONObject(response);
                                    code = responseJson.optString("code", "");
                                    message = responseJson.optString("message", "");
                                } catch (JSONException e) {
                                    ErrorLogger.log(e);
                                    JSONObject emptyJson = new JSONObject();
                                    code = emptyJson.optString("code", "0");
                                    message = emptyJson.optString("message", "");
                                }

                                // The transport succeeded but the body's code was not "200". The
                                // failure is saved as an error event, and the batch is still
                                // deleted in finally.
                                if (!"200".equals(code)) {
                                    this.reportError(code, message, resultData, "NDErrorDomainServer");
                                }
                            } catch (IOException e) {
                                deleteEvents = false;
                                Exception networkException = new NetworkException(e);
                                networkException.printStackTrace();
                            } catch (ResponseException e) {
                                // rejected by the server: the batch is dropped
                            } catch (Exception e) {
                                // Any other failure, such as a runtime exception or a cast error,
                                // is treated like a network failure and keeps the rows.
                                deleteEvents = false;
                                e.printStackTrace();
                            } finally {
                                if (deleteEvents) {
                                    // Deletes rows up to lastId. The count it returns becomes the
                                    // loop condition, so a return of 0 ends the flush.
                                    remaining = this.eventStore.deleteEvents(lastId);
                                }

                                if (bufferedStream != null) {
                                    try {
                                        bufferedStream.close();
                                    } catch (Exception e) {
                                        ErrorLogger.logError("QuataTec.Message", e.getMessage());
                                    }
                                }

                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (Exception e) {
                                        ErrorLogger.logError("QuataTec.Message", e.getMessage());
                                    }
                                }

                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Exception e) {
                                        ErrorLogger.logError("QuataTec.Message", e.getMessage());
                                    }
                                }

                                if (connection != null) {
                                    try {
                                        connection.disconnect();
                                    } catch (Exception e) {
                                        ErrorLogger.logError("QuataTec.Message", e.getMessage());
                                    }
                                }

                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Mirrors flushEvents for the error table but posts to the backup URL. Its query has no
     * timely-mode variant, it judges success only by HTTP status, with no body code check and no
     * logging, and errors while closing resources are ignored.
     */
    private void flushErrorEvents() {
        if (!TextUtils.isEmpty(StatAgent.getInstanceOrNull(this.appContext).getServerUrlBackup())) {
            if (StatAgent.isMainProcess) {
                if (CommonUtils.isNetworkAvailable(this.appContext)) {
                    if (!CommonUtils.isRestricted(this.appContext)) {
                        // Same loop contract as flushEvents: it runs while deleteErrorEvents
                        // reports rows left, and stops after any failure that keeps the rows.
                        int remaining = 100;

                        while (remaining > 0) {
                            String[] errorData;
                            synchronized (this.eventStore) {
                                // The query takes no table or limit argument, and the result array
                                // holds only the last row id and the request body.
                                errorData = this.eventStore.queryErrorEvents();
                            }

                            // Null from the store ends the run, for example when no error events
                            // are stored.
                            if (errorData == null) {
                                return;
                            }

                            remaining = 0;
                            String lastId = errorData[0];
                            String rawMessage = errorData[1];
                            // the batch is deleted unless sending failed on our side
                            boolean deleteEvents = true;
                            InputStream inputStream = null;
                            HttpURLConnection connection = null;
                            OutputStream outputStream = null;
                            BufferedOutputStream bufferedStream = null;

                            try {
                                connection = (HttpURLConnection) (new URL(StatAgent.getInstanceOrNull(this.appContext).getServerUrlBackup())).openConnection();
                                if (StatAgent.getInstance().getSslSocketFactory() != null && StatAgent.getInstance().getHostnameVerifier() != null && connection instanceof HttpsURLConnection) {
                                    ((HttpsURLConnection) connection).setSSLSocketFactory(StatAgent.getInstance().getSslSocketFactory());
                                    ((HttpsURLConnection) connection).setHostnameVerifier(StatAgent.getInstance().getHostnameVerifier());
                                }

                                connection.setRequestMethod("POST");
                                connection.setDoOutput(true);
                                connection.setDoInput(true);
                                connection.setUseCaches(false);
                                connection.setRequestProperty("Content-Type", "application/json");
                                connection.setRequestProperty("Charset", "UTF-8");
                                connection.setFixedLengthStreamingMode(rawMessage.getBytes().length);
                                outputStream = connection.getOutputStream();
                                bufferedStream = new BufferedOutputStream(outputStream);
                                bufferedStream.write(rawMessage.getBytes("UTF-8"));
                                bufferedStream.flush();
                                bufferedStream.close();
                                bufferedStream = null;
                                outputStream.close();
                                outputStream = null;
                                int responseCode = connection.getResponseCode();

                                try {
                                    inputStream = connection.getInputStream();
                                } catch (FileNotFoundException e) {
                                    inputStream = connection.getErrorStream();
                                }

                                byte[] responseBytes = CommonUtils.readStream(inputStream);
                                inputStream.close();
                                inputStream = null;
                                String response = new String(responseBytes, "UTF-8");
                                // As in flushEvents, a rejected request is dropped rather than
                                // retried, because ResponseException leaves deleteEvents true.
                                if (responseCode != 200) {
                                    throw new ResponseException(String.format("send error message failure with response '%s'", response));
                                }
                            } catch (IOException e) {
                                // IO failures keep the error rows in the store and end this run.
                                deleteEvents = false;
                                Exception networkException = new NetworkException(e);
                                networkException.printStackTrace();
                            } catch (ResponseException e) {
                                // rejected by the server: the batch is dropped
                            } catch (Exception e) {
                                deleteEvents = false;
                                e.printStackTrace();
                            } finally {
                                if (deleteEvents) {
                                    // The deleteErrorEvents return value drives the loop in the
                                    // same way as deleteEvents does for normal events.
                                    remaining = this.eventStore.deleteErrorEvents(lastId);
                                }

                                if (bufferedStream != null) {
                                    try {
                                        bufferedStream.close();
                                    } catch (Exception e) {
                                    }
                                }

                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (Exception e) {
                                    }
                                }

                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Exception e) {
                                    }
                                }

                                if (connection != null) {
                                    try {
                                        connection.disconnect();
                                    } catch (Exception e) {
                                    }
                                }

                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Wraps one looper thread. All flush work is serialised on it, so flushEvents and
     * flushErrorEvents never run at the same time for one uploader.
     */
    private class MessagesManager {
        private Handler workerHandler;
        private final Object lock = new Object();

        public MessagesManager() {
            // The thread is started before getLooper is called, so the looper exists when the
            // handler is built. No code here quits the thread.
            HandlerThread thread = new HandlerThread("com.quatatec.statistic.MessagesManager.Worker", 1);
            thread.start();
            this.workerHandler = new WorkerHandler(thread.getLooper());
        }

        /**
         * Holds the lock so posting and the null check act as one step. A missing handler makes
         * the message get logged and dropped.
         */
        public void post(Message message) {
            synchronized (this.lock) {
                if (this.workerHandler == null) {
                    ErrorLogger.logError("QuataTec.Message", "worker dropping a message: " + message.what);
                } else {
                    this.workerHandler.sendMessage(message);
                }
            }

        }

        /**
         * De-duplicates by message code alone: if any message with the same what is pending, this
         * one is discarded. With a flush delayed by 5000 ms already queued, a second delayed
         * request is ignored.
         */
        public void postDelayed(Message message, long delay) {
            synchronized (this.lock) {
                if (this.workerHandler == null) {
                    ErrorLogger.logError("QuataTec.Message", "worker dropping a message: " + message.what);
                } else if (!this.workerHandler.hasMessages(message.what)) {
                    this.workerHandler.sendMessageDelayed(message, delay);
                }
            }

        }

        /**
         * Runs on the handler thread's looper and maps message code 3 to flushEvents and 4 to
         * flushErrorEvents. Any other code is logged.
         */
        private class WorkerHandler extends Handler {
            public WorkerHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message message) {
                try {
                    if (message.what == 3) {
                        EventUploader.this.flushEvents();
                    } else if (message.what == 4) {
                        EventUploader.this.flushErrorEvents();
                    } else {
                        ErrorLogger.logError("QuataTec.Message", "Unexpected message received by worker: " + message);
                    }
                } catch (RuntimeException e) {
                    ErrorLogger.logError("QuataTec.Message", "Worker throw an unhandled exception", e);
                }

            }
        }
    }
}
