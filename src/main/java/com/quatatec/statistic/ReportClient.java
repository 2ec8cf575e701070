package com.quatatec.statistic;

import android.text.TextUtils;

import com.quatatec.statistic.upload.CommonUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sends one JSON message by POST and hands the JSON answer to a callback. It blocks, so it must
 * run off the main thread.
 */
class ReportClient {

    abstract static class ReportCallback {
        abstract void onSuccess(JSONObject response);

        abstract void onFailure();
    }

    /**
     * onFailure follows an empty URL, a status other than 200, an unreadable answer or any I/O
     * error.
     */
    static void report(String url, String message, ReportCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onFailure();
            return;
        }
        HttpURLConnection connection = null;
        JSONObject response;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            StatAgent agent = StatAgent.getInstance();
            if (connection instanceof HttpsURLConnection && agent.getSslSocketFactory() != null && agent.getHostnameVerifier() != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(agent.getSslSocketFactory());
                ((HttpsURLConnection) connection).setHostnameVerifier(agent.getHostnameVerifier());
            }
            connection.setConnectTimeout(agent.getConnectTimeout());
            connection.setReadTimeout(agent.getConnectTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Charset", "UTF-8");
            byte[] body = message.getBytes("UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream outputStream = connection.getOutputStream();
            try {
                outputStream.write(body);
            } finally {
                outputStream.close();
            }
            if (connection.getResponseCode() != 200) {
                callback.onFailure();
                return;
            }
            InputStream inputStream = connection.getInputStream();
            try {
                response = new JSONObject(new String(CommonUtils.readStream(inputStream), "UTF-8"));
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            callback.onFailure();
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        callback.onSuccess(response);
    }
}
