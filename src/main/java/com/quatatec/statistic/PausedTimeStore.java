package com.quatatec.statistic;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * When the app was last paused, in milliseconds since the epoch.
 */
class PausedTimeStore extends PersistentStore<Long> {
    PausedTimeStore(Future<SharedPreferences> prefs) {
        super(prefs, "app_paused_time");
    }

    @Override
    Long decode(String stored) {
        return stored == null ? Long.valueOf(0L) : Long.valueOf(stored);
    }
}
