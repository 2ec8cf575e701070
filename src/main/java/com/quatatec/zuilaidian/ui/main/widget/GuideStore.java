package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags and times of the guides and the permission fixing (novice guide steps, FIX_n,
 * PERMISSION_ALLOW, STATE_TIME), kept in their own private preferences file.
 */
public final class GuideStore {

    private static final String PREFS_NAME = "guide_store";

    private GuideStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Same store as getBoolean, under the name the fix screens use.
     */
    public static boolean getFlag(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static void setFlag(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
