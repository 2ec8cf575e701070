package com.quatatec.statistic;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * The logged-in user's id, sent as user_id.
 */
class UserIdStore extends PersistentStore<String> {
    UserIdStore(Future<SharedPreferences> prefs) {
        super(prefs, "user_id");
    }

    @Override
    String decode(String stored) {
        return stored;
    }
}
