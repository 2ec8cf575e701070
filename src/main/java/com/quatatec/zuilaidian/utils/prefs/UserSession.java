/*
 * Token read-write plus read-only user details, implemented by UserPreferences.
 */
package com.quatatec.zuilaidian.utils.prefs;

public interface UserSession {

    String getToken();

    void setToken(String token);

    String getCustomerId();

    String getPhoneNum();

    String getNickName();

    String getAvatarAddress();
}
