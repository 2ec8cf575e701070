package com.quatatec.statistic;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * The last status answer from the collector, as JSON.
 */
class SessionStore extends PersistentStore<String> {
    SessionStore(Future<SharedPreferences> prefs) {
        super(prefs, "session_state");
    }

    @Override
    String decode(String stored) {
        return stored;
    }
}
