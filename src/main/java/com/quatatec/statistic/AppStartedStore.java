package com.quatatec.statistic;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * Whether the app is in the foreground.
 */
class AppStartedStore extends PersistentStore<Boolean> {
    AppStartedStore(Future<SharedPreferences> prefs) {
        super(prefs, "app_started");
    }

    @Override
    Boolean decode(String stored) {
        return Boolean.valueOf(stored);
    }
}
