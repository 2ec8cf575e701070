/*
 * Produces LoginModel instances. createModel builds the model around the provider's
 * RxAppCompatActivity and then lets the members injector set its remaining fields. get and the
 * static create exist to plug this into the Factory interface.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginModelFactory implements Factory<LoginModel> {
  private final MembersInjector<LoginModel> membersInjector;
  private final Provider<RxAppCompatActivity> provider;

  public LoginModelFactory(
      MembersInjector<LoginModel> membersInjector, Provider<RxAppCompatActivity> provider) {
    // These asserts are skipped unless assertions are enabled, so a null argument would only fail
    // when createModel calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public LoginModel get() {
    return createModel();
  }

  public LoginModel createModel() {
    // Each call asks the provider for a fresh activity reference and injects after construction,
    // so injected fields are unset inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginModel(provider.get()));
  }

  public static Factory<LoginModel> create(
      MembersInjector<LoginModel> membersInjector, Provider<RxAppCompatActivity> provider) {
    return new LoginModelFactory(membersInjector, provider);
  }
}
