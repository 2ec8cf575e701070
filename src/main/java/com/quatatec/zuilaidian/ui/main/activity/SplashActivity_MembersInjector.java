package com.quatatec.zuilaidian.ui.main.activity;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.SplashPresenter;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects SplashActivity's presenter and its userPreferences field, which comes from the
 * UserPreferences provider.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  private final Provider<UserPreferences> configProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashPresenter> presenterProvider,
      Provider<UserPreferences> configProvider) {
    // Both asserts run only with assertions enabled; a null provider would otherwise show up when
    // injecting.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> presenterProvider,
      Provider<UserPreferences> configProvider) {
    return new SplashActivity_MembersInjector(presenterProvider, configProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
    // The presenter is set first, then userPreferences from a fresh get() call.
    instance.userPreferences = configProvider.get();
  }

  /**
   * Sets only userPreferences, leaving the presenter as it is.
   */
  public static void injectConfig(
      SplashActivity instance, Provider<UserPreferences> configProvider) {
    instance.userPreferences = configProvider.get();
  }
}
