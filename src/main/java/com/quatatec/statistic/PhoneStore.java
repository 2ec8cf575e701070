package com.quatatec.statistic;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

/**
 * The user's phone number, sent as phone_num.
 */
class PhoneStore extends PersistentStore<String> {
    PhoneStore(Future<SharedPreferences> prefs) {
        super(prefs, "phone_num");
    }

    @Override
    String decode(String stored) {
        return stored;
    }
}
