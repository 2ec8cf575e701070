package com.quatatec.statistic;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.Future;

/**
 * The user attributes (age, gender). An update changes only the attributes it carries, so an
 * empty field keeps the stored one; a null update clears them all.
 */
class ProfileStore extends PersistentStore<String> {
    ProfileStore(Future<SharedPreferences> prefs) {
        super(prefs, "profile");
    }

    @Override
    String decode(String stored) {
        return stored;
    }

    /**
     * Never null; missing attributes are empty.
     */
    ProfileUpdate getProfile() {
        return ProfileUpdate.fromJson(get());
    }

    void update(ProfileUpdate update) {
        if (update == null) {
            set(null);
            return;
        }
        ProfileUpdate profile = getProfile();
        if (!TextUtils.isEmpty(update.getAge())) {
            profile.setAge(update.getAge());
        }
        if (!TextUtils.isEmpty(update.getGender())) {
            profile.setGender(update.getGender());
        }
        set(profile.toJson());
    }
}
