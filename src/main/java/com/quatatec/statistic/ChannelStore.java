package com.quatatec.statistic;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * The channel the app was first started from.
 */
class ChannelStore extends PersistentStore<String> {
    ChannelStore(Future<SharedPreferences> prefs) {
        super(prefs, "first_channel");
    }

    @Override
    String decode(String stored) {
        return stored;
    }
}
