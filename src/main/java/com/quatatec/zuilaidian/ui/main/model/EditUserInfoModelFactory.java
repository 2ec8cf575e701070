/*
 * Creates EditUserInfoModel instances. createModel constructs the model from the
 * RxAppCompatActivity supplied by the provider, then runs the members injector on it and returns
 * that same object. get is the Factory entry point and only delegates.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EditUserInfoModelFactory implements Factory<EditUserInfoModel> {
  private final MembersInjector<EditUserInfoModel> membersInjector;
  private final Provider<RxAppCompatActivity> provider;

  public EditUserInfoModelFactory(
      MembersInjector<EditUserInfoModel> membersInjector, Provider<RxAppCompatActivity> provider) {
    // Assertions are normally off at run time, so these checks do not stop a null being stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public EditUserInfoModel get() {
    return createModel();
  }

  public EditUserInfoModel createModel() {
    // Injection happens after the constructor returns, so any value the constructor leaves in an
    // injected field is overwritten.
    return MembersInjectors.injectMembers(
        membersInjector,
        new EditUserInfoModel(provider.get()));
  }

  public static Factory<EditUserInfoModel> create(
      MembersInjector<EditUserInfoModel> membersInjector, Provider<RxAppCompatActivity> provider) {
    return new EditUserInfoModelFactory(membersInjector, provider);
  }
}
