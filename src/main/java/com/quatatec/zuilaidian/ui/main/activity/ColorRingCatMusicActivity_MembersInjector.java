/*
 * Supplies a ColorRingCatMusicActivity with its presenter: after rejecting a null activity,
 * injectMembers passes it and the stored ColorRingCatMusicPresenter provider to
 * ActivityInjector.injectPresenter. create is a static shortcut for the constructor.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingCatMusicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColorRingCatMusicActivity_MembersInjector implements MembersInjector<ColorRingCatMusicActivity> {
  private final Provider<ColorRingCatMusicPresenter> presenterProvider;

  public ColorRingCatMusicActivity_MembersInjector(
      Provider<ColorRingCatMusicPresenter> presenterProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ColorRingCatMusicActivity> create(
      Provider<ColorRingCatMusicPresenter> presenterProvider) {
    return new ColorRingCatMusicActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ColorRingCatMusicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
