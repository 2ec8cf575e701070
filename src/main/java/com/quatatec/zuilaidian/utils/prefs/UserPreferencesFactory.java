/*
 * Supplies UserPreferences to injection code: get() delegates to createPrefs(), which builds a new
 * instance on every call, while one stateless factory is shared.
 */
package com.quatatec.zuilaidian.utils.prefs;

import dagger.internal.Factory;

public final class UserPreferencesFactory implements Factory<UserPreferences> {
  private static final UserPreferencesFactory INSTANCE = new UserPreferencesFactory();

  @Override
  public UserPreferences get() {
    return createPrefs();
  }

  public UserPreferences createPrefs() {
    return new UserPreferences();
  }

  public static Factory<UserPreferences> getInstance() {
    return INSTANCE;
  }
}
