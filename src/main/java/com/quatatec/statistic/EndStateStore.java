package com.quatatec.statistic;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * Whether the app has gone to the background.
 */
class EndStateStore extends PersistentStore<Boolean> {
    EndStateStore(Future<SharedPreferences> prefs) {
        super(prefs, "app_end_state");
    }

    @Override
    Boolean decode(String stored) {
        return Boolean.valueOf(stored);
    }
}
