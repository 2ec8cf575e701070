package com.quatatec.statistic;

import android.util.Log;

/**
 * The SDK's log. Nothing is written unless logging was turned on with Configuration.logOpen; in
 * debug mode exceptions are logged with their stack trace.
 */
final class ErrorLogger {
    private static final String TAG = "QuataTec.Statistic";
    private static volatile StatAgent statAgent;

    private ErrorLogger() {
    }

    static void setStatAgent(StatAgent agent) {
        statAgent = agent;
    }

    private static boolean enabled() {
        return Boolean.TRUE.equals(StatAgent.logEnable);
    }

    static void log(Throwable e) {
        if (!enabled()) {
            return;
        }
        StatAgent agent = statAgent;
        if (agent != null && agent.isDebugMode()) {
            Log.w(TAG, String.valueOf(e.getMessage()), e);
        } else {
            Log.w(TAG, String.valueOf(e));
        }
    }

    static void warn(String tag, String message) {
        if (enabled()) {
            Log.w(tag, message);
        }
    }

    static void logError(String tag, String message) {
        if (enabled()) {
            Log.e(tag, String.valueOf(message));
        }
    }

    static void logError(String tag, String message, Throwable e) {
        if (enabled()) {
            Log.e(tag, String.valueOf(message), e);
        }
    }

    static void logDebug(String tag, String message) {
        if (enabled()) {
            Log.d(tag, message);
        }
    }
}
