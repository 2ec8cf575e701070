/*
 * Supplies a ShowCallSetActivity with its presenter through ActivityInjector.injectPresenter after
 * a null check; create and the constructor only store the provider.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowCallSetActivity_MembersInjector implements MembersInjector<ShowCallSetActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  /**
   * Takes a SplashPresenter provider, the same presenter type that SplashActivity's injector uses.
   */
  public ShowCallSetActivity_MembersInjector(Provider<SplashPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShowCallSetActivity> create(
      Provider<SplashPresenter> presenterProvider) {
    return new ShowCallSetActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShowCallSetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
