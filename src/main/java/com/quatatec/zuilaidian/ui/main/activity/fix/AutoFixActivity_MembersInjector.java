/*
 * Injects an AutoFixActivity by passing it, together with the AutoFixPresenter provider, to
 * ActivityInjector.injectPresenter after rejecting a null activity.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.AutoFixPresenter;

import javax.inject.Provider;

public final class AutoFixActivity_MembersInjector implements MembersInjector<AutoFixActivity> {
  private final Provider<AutoFixPresenter> provider;

  public AutoFixActivity_MembersInjector(Provider<AutoFixPresenter> provider) {
    // The assert fires only when assertions are enabled. Otherwise a null provider is stored and
    // the failure surfaces later.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AutoFixActivity> create(Provider<AutoFixPresenter> provider) {
    return new AutoFixActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(AutoFixActivity instance) {
    // A null activity is rejected here, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, provider);
  }
}
