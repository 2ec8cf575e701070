/*
 * Creates MainModel instances by passing the provider's RxAppCompatActivity to the constructor and
 * then running the members injector over the new object. get delegates to createModel, and create
 * wraps the constructor for callers that need a Factory.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainModelFactory implements Factory<MainModel> {
  private final MembersInjector<MainModel> membersInjector;
  private final Provider<RxAppCompatActivity> provider;

  public MainModelFactory(
      MembersInjector<MainModel> membersInjector, Provider<RxAppCompatActivity> provider) {
    // Enforced only when assertions are enabled; otherwise a null reaches createModel and fails
    // there.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public MainModel get() {
    return createModel();
  }

  public MainModel createModel() {
    // Because injection follows construction, the api fields the injector fills are not yet set
    // while the MainModel constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MainModel(provider.get()));
  }

  public static Factory<MainModel> create(
      MembersInjector<MainModel> membersInjector, Provider<RxAppCompatActivity> provider) {
    return new MainModelFactory(membersInjector, provider);
  }
}
