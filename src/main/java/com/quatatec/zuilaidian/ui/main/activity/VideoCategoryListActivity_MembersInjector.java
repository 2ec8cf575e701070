/*
 * Supplies the presenter to a VideoCategoryListActivity for Dagger: create wraps a presenter
 * provider in this injector, and injectMembers passes the activity and that provider to
 * ActivityInjector.injectPresenter, which does the assignment.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.VideoCategoryListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoCategoryListActivity_MembersInjector implements MembersInjector<VideoCategoryListActivity> {
  private final Provider<VideoCategoryListPresenter> presenterProvider;

  public VideoCategoryListActivity_MembersInjector(Provider<VideoCategoryListPresenter> presenterProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoCategoryListActivity> create(
      Provider<VideoCategoryListPresenter> presenterProvider) {
    return new VideoCategoryListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoCategoryListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
