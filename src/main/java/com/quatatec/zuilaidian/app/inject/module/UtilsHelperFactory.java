/*
 * Produces a UserSession by passing the UserPreferences from its provider to
 * AppModule.provideUtilsHelper, which returns that same object typed as UserSession. get() takes
 * the null-checked path on every call. proxyProvideUtilsHelper calls the module directly with a
 * given UserPreferences and no check. Nothing is cached here, so any sharing depends on the
 * provider and on scoping where the factory is used.
 */
package com.quatatec.zuilaidian.app.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.utils.prefs.UserSession;

import javax.inject.Provider;

public final class UtilsHelperFactory implements Factory<UserSession> {
  private final AppModule module;

  /**
   * Supplies the UserPreferences argument. It is queried once per get(), so its own scoping
   * decides whether callers share one object.
   */
  private final Provider<UserPreferences> utilsSourceProvider;

  public UtilsHelperFactory(AppModule module, Provider<UserPreferences> utilsSourceProvider) {
    assert module != null;
    this.module = module;
    assert utilsSourceProvider != null;
    this.utilsSourceProvider = utilsSourceProvider;
  }

  @Override
  public UserSession get() {
    return provideUtilsHelper();
  }

  /**
   * Each call reads a fresh value from utilsSourceProvider and then checks the module's result
   * through Preconditions.checkNotNull.
   */
  public UserSession provideUtilsHelper() {
    return Preconditions.checkNotNull(
        module.provideUtilsHelper(utilsSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserSession> create(
      AppModule module, Provider<UserPreferences> utilsSourceProvider) {
    return new UtilsHelperFactory(module, utilsSourceProvider);
  }

  public static UserSession proxyProvideUtilsHelper(
      AppModule instance, UserPreferences utilsSource) {
    return instance.provideUtilsHelper(utilsSource);
  }
}
