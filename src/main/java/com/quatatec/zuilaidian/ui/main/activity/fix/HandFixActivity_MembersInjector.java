/*
 * Injects a HandFixActivity the same way, using the AutoFixPresenter provider, so both fix screens
 * receive presenters of the same type.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.AutoFixPresenter;

import javax.inject.Provider;

public final class HandFixActivity_MembersInjector implements MembersInjector<HandFixActivity> {
  private final Provider<AutoFixPresenter> provider;

  public HandFixActivity_MembersInjector(Provider<AutoFixPresenter> provider) {
    // The assert fires only when assertions are enabled. Otherwise a null provider is kept and the
    // failure shows up at injection time.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<HandFixActivity> create(Provider<AutoFixPresenter> provider) {
    return new HandFixActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(HandFixActivity instance) {
    // A null activity is rejected here, before ActivityInjector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, provider);
  }
}
