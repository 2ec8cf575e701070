package com.common.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in one SharedPreferences file. with(context).init() must run
 * once (in the Application) before get is used; before that get answers the default.
 */
public class ConfigStore {
    private static final String PREFS_NAME = "config_store";
    private static volatile SharedPreferences prefs;
    private final Context context;

    private ConfigStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ConfigStore with(Context context) {
        return new ConfigStore(context);
    }

    public void init() {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value of the default's type (Boolean, Integer, Long, Float or String), or the
     * default when the key is missing, holds another type, or the store is not set up.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences store = prefs;
        if (store == null || !store.contains(key)) {
            return defaultValue;
        }
        Object value = store.getAll().get(key);
        if (defaultValue != null && (value == null || !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        return (T) value;
    }

    /** Stores a Boolean, Integer, Long, Float or String (anything else as its string form). */
    public static void put(String key, Object value) {
        SharedPreferences store = prefs;
        if (store == null) {
            return;
        }
        SharedPreferences.Editor editor = store.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
