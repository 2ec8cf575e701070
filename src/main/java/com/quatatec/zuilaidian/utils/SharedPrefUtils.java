/*
 * Static wrappers around one private SharedPreferences file named by prefsName. Each method opens
 * the file lazily on first use with the Context it is given and caches it in a static field, so
 * later calls reuse that instance and ignore their own Context. Scalar writes and remove2 use
 * commit(), which stores synchronously before returning. putStringSet2 uses apply(), which updates
 * memory at once and writes to disk in the background.
 */
package com.quatatec.zuilaidian.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPrefUtils {

    /**
     * Shared for the whole process once set, whichever method happened to open it first.
     */
    private static SharedPreferences prefs;
    /**
     * Every key read or written here lives in this single file.
     */
    private static String prefsName = "zuilaidian";

    public static void putBoolean2(Context context, String key, boolean value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // commit() blocks the calling thread until the value is written to disk.
        prefs.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // A missing key yields defValue; a key stored under another type throws
        // ClassCastException.
        return prefs.getBoolean(key, defValue);
    }

    public static void putString2(Context context, String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defValue);
    }

    public static void putInt2(Context context, String key, int value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defValue);
    }


    public static void putFloat2(Context context, String key, float value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        prefs.edit().putFloat(key, value).commit();
    }

    /**
     * The primitive result is boxed into Float; getLong below does the same with Long.
     */
    public static Float getFloat(Context context, String key, float defValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getFloat(key, defValue);
    }

    public static void putLong2(Context context, String key, long value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        prefs.edit().putLong(key, value).commit();
    }

    public static Long getLong(Context context, String key, long defValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getLong(key, defValue);
    }

    public static void putStringSet2(Context context, String key, Set<String> value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // With apply(), a getStringSet right afterwards already sees the new set, even before the
        // disk write finishes.
        prefs.edit().putStringSet(key, value).apply();
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getStringSet(key, defValue);
    }

    /**
     * After removal, every getter for this key returns its default value.
     */
    public static void remove2(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        prefs.edit().remove(key).commit();
    }

}
