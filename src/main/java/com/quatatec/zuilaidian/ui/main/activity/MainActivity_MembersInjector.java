/*
 * Fills a MainActivity's presenter and its two SharedConfigProvider fields, statsTracker and
 * appStatsTracker. injectMembers sets the presenter first and then calls configProvider.get() once
 * for each field. The two static helpers each set one of those fields alone and leave the
 * presenter untouched.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.MainPresenter;
import com.quatatec.zuilaidian.utils.prefs.SharedConfigProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<SharedConfigProvider> configProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> presenterProvider,
      Provider<SharedConfigProvider> configProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider,
      Provider<SharedConfigProvider> configProvider) {
    return new MainActivity_MembersInjector(presenterProvider, configProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
    // Each field gets its own get() call, so whether both fields hold the same object depends on
    // how the provider is scoped.
    instance.statsTracker = configProvider.get();
    instance.appStatsTracker = configProvider.get();
  }

  /**
   * Static and separate from injectMembers, so it can be called without an injector instance;
   * unlike injectMembers, it has no null check on the activity.
   */
  public static void injectConfig(
      MainActivity instance, Provider<SharedConfigProvider> configProvider) {
    instance.statsTracker = configProvider.get();
  }

  public static void injectSecondConfig(
      MainActivity instance, Provider<SharedConfigProvider> configProvider) {
    instance.appStatsTracker = configProvider.get();
  }
}
