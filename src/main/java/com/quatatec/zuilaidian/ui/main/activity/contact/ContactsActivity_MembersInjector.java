/*
 * Injects the presenter into ContactsActivity by passing the presenter provider to
 * ActivityInjector.
 */
package com.quatatec.zuilaidian.ui.main.activity.contact;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.ContactsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsActivity_MembersInjector implements MembersInjector<ContactsActivity> {
  private final Provider<ContactsPresenter> presenterProvider;

  public ContactsActivity_MembersInjector(Provider<ContactsPresenter> presenterProvider) {
    // The assert is checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactsActivity> create(Provider<ContactsPresenter> presenterProvider) {
    return new ContactsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContactsActivity instance) {
    // A null activity is rejected before the presenter is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

}
