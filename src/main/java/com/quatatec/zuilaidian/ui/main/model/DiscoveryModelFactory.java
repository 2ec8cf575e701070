/*
 * Builds DiscoveryModel instances for a dependency graph. createModel passes the provider's
 * RxFragment to the constructor, then has the members injector fill the remaining fields, and get
 * simply delegates to it.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DiscoveryModelFactory implements Factory<DiscoveryModel> {
  private final MembersInjector<DiscoveryModel> membersInjector;
  private final Provider<RxFragment> provider;

  public DiscoveryModelFactory(
      MembersInjector<DiscoveryModel> membersInjector, Provider<RxFragment> provider) {
    // Only checked with assertions enabled; otherwise a null is kept and surfaces as a
    // NullPointerException in createModel.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public DiscoveryModel get() {
    return createModel();
  }

  public DiscoveryModel createModel() {
    // provider.get() is called once per model, and injection follows construction, so the
    // constructor cannot use injected fields.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DiscoveryModel(provider.get()));
  }

  public static Factory<DiscoveryModel> create(
      MembersInjector<DiscoveryModel> membersInjector, Provider<RxFragment> provider) {
    return new DiscoveryModelFactory(membersInjector, provider);
  }
}
