package com.quatatec.statistic;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * When the app last came to the foreground, in milliseconds since the epoch.
 */
class StartTimeStore extends PersistentStore<Long> {
    StartTimeStore(Future<SharedPreferences> prefs) {
        super(prefs, "app_start_time");
    }

    @Override
    Long decode(String stored) {
        return stored == null ? Long.valueOf(0L) : Long.valueOf(stored);
    }
}
