package com.umeng.socialize.utils;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK, which no registry serves: holds the application context that
 * UMShareAPI.get or UMConfigure.init was first given.
 */
public final class ContextUtil {

    private static Context context;

    private ContextUtil() {
    }

    public static synchronized void setContext(Context value) {
        if (context == null && value != null) {
            context = value.getApplicationContext() != null ? value.getApplicationContext() : value;
        }
    }

    public static synchronized Context getContext() {
        return context;
    }
}
