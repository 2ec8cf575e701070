/*
 * Supplies an EditUserInfoActivity with its presenter through ActivityInjector.injectPresenter,
 * after rejecting a null activity; create and the constructor only store the provider.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.EditNickNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditUserInfoActivity_MembersInjector implements MembersInjector<EditUserInfoActivity> {
  /**
   * The provider is for EditNickNamePresenter, the same presenter type that the
   * EditNickNameActivity injector uses.
   */
  private final Provider<EditNickNamePresenter> presenterProvider;

  public EditUserInfoActivity_MembersInjector(Provider<EditNickNamePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditUserInfoActivity> create(
      Provider<EditNickNamePresenter> presenterProvider) {
    return new EditUserInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditUserInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }
}
