package com.quatatec.zuilaidian.utils.prefs;

/**
 * Hands out a new UserPreferences on every call, so callers share data only through the
 * preferences file.
 */
public final class UserPreferencesFactory implements a.a.e<UserPreferences> {
  /**
   * Stateless, so one shared instance serves every caller.
   */
  private static final UserPreferencesFactory INSTANCE = new UserPreferencesFactory();

  @Override
  public UserPreferences b() {
    return createPrefs();
  }

  public UserPreferences createPrefs() {
    return new UserPreferences();
  }

  public static a.a.e<UserPreferences> getInstance() {
    return INSTANCE;
  }
}
