/*
 * Supplies a MyFavoriteVideoActivity with its presenter by passing it and the stored
 * MyFavoritePresenter provider to ActivityInjector.injectPresenter once a null activity has been
 * ruled out; create only wraps the constructor.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.MyFavoritePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFavoriteVideoActivity_MembersInjector implements MembersInjector<MyFavoriteVideoActivity> {
  private final Provider<MyFavoritePresenter> presenterProvider;

  public MyFavoriteVideoActivity_MembersInjector(
      Provider<MyFavoritePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyFavoriteVideoActivity> create(
      Provider<MyFavoritePresenter> presenterProvider) {
    return new MyFavoriteVideoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyFavoriteVideoActivity instance) {
    // Thrown before anything else runs, so a null activity never reaches ActivityInjector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
