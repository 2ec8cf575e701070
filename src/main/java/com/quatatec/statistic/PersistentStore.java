package com.quatatec.statistic;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * One value kept in the SDK's preferences file. The value is read once and cached; set writes it
 * through, and null removes the key.
 */
abstract class PersistentStore<T> {
    private final Future<SharedPreferences> prefs;
    private final String key;
    private T value;
    private boolean loaded;

    PersistentStore(Future<SharedPreferences> prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    /**
     * Turns the stored text (null when absent) into the value.
     */
    abstract T decode(String stored);

    String encode(T value) {
        return value == null ? null : value.toString();
    }

    synchronized T get() {
        if (!loaded) {
            String stored = null;
            try {
                stored = prefs.get().getString(key, null);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            value = decode(stored);
            loaded = true;
        }
        return value;
    }

    synchronized void set(T newValue) {
        value = newValue;
        loaded = true;
        try {
            SharedPreferences.Editor editor = prefs.get().edit();
            String stored = encode(newValue);
            if (stored == null) {
                editor.remove(key);
            } else {
                editor.putString(key, stored);
            }
            editor.apply();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
