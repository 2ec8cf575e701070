package com.quatatec.statistic;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * What was recorded when the app last went to the background.
 */
class EndDataStore extends PersistentStore<String> {
    EndDataStore(Future<SharedPreferences> prefs) {
        super(prefs, "app_end_data");
    }

    @Override
    String decode(String stored) {
        return stored;
    }
}
