/*
 * Injects the presenter into ConstactsSettingActivity by passing the presenter provider to
 * ActivityInjector.
 */
package com.quatatec.zuilaidian.ui.main.activity.contact;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.ContactsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConstactsSettingActivity_MembersInjector implements MembersInjector<ConstactsSettingActivity> {
  private final Provider<ContactsPresenter> presenterProvider;

  public ConstactsSettingActivity_MembersInjector(Provider<ContactsPresenter> presenterProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider is
    // accepted here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConstactsSettingActivity> create(Provider<ContactsPresenter> presenterProvider) {
    return new ConstactsSettingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConstactsSettingActivity instance) {
    // A null activity is rejected before injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

}
