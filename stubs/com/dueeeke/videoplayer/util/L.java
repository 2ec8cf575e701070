package com.dueeeke.videoplayer.util;

import android.util.Log;

/**
 * Stand-in for the DKPlayer video player library, which no registry serves: its switchable log.
 */
public final class L {

    private static final String TAG = "DKPlayer";
    private static boolean debug = true;

    private L() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String message) {
        if (debug) {
            Log.e(TAG, message);
        }
    }
}
