/*
 * Supplies a ColorRingCatActivity with its presenter. After a null check on the activity,
 * injectMembers passes the activity and the stored ColorRingCatPresenter provider to
 * ActivityInjector.injectPresenter. create and the constructor only wrap the provider.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingCatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColorRingCatActivity_MembersInjector implements MembersInjector<ColorRingCatActivity> {
  private final Provider<ColorRingCatPresenter> presenterProvider;

  public ColorRingCatActivity_MembersInjector(Provider<ColorRingCatPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ColorRingCatActivity> create(Provider<ColorRingCatPresenter> presenterProvider) {
    return new ColorRingCatActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ColorRingCatActivity instance) {
    // A null activity fails fast with a NullPointerException before the shared injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
