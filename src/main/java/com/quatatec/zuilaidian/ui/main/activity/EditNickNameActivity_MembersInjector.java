/*
 * Supplies an EditNickNameActivity with its presenter by handing it and the stored
 * EditNickNamePresenter provider to ActivityInjector.injectPresenter, after a null check on the
 * activity; create simply calls the constructor.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.EditNickNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditNickNameActivity_MembersInjector implements MembersInjector<EditNickNameActivity> {
  private final Provider<EditNickNamePresenter> presenterProvider;

  public EditNickNameActivity_MembersInjector(Provider<EditNickNamePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditNickNameActivity> create(
      Provider<EditNickNamePresenter> presenterProvider) {
    return new EditNickNameActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditNickNameActivity instance) {
    // Fails fast on a null activity, before the shared injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
