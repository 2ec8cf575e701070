package com.quatatec.statistic;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * The device's distinct id, sent as uuid.
 */
class DistinctIdStore extends PersistentStore<String> {
    DistinctIdStore(Future<SharedPreferences> prefs) {
        super(prefs, "distinct_id");
    }

    @Override
    String decode(String stored) {
        return stored;
    }
}
