/*
 * Dagger members injector that gives a DiscoveryFragment its presenter. create builds it around a
 * presenter provider, and injectMembers forwards to injectFragment. injectFragment rejects a null
 * fragment, then hands the fragment and provider to BaseInjector.injectPresenter.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.BaseInjector;
import com.quatatec.zuilaidian.ui.main.presenter.DiscoveryPresenter;

import javax.inject.Provider;

public final class DiscoveryFragmentMembersInjector implements MembersInjector<DiscoveryFragment> {
  private final Provider<DiscoveryPresenter> discoveryPresenterProvider;

  public DiscoveryFragmentMembersInjector(Provider<DiscoveryPresenter> discoveryPresenterProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert discoveryPresenterProvider != null;
    this.discoveryPresenterProvider = discoveryPresenterProvider;
  }

  public static MembersInjector<DiscoveryFragment> create(
      Provider<DiscoveryPresenter> discoveryPresenterProvider) {
    return new DiscoveryFragmentMembersInjector(discoveryPresenterProvider);
  }

  @Override
  public void injectMembers(DiscoveryFragment instance) {
    injectFragment(instance);
  }

  /**
   * Injects members into the provided {@link DiscoveryFragment}.
   */
  public void injectFragment(DiscoveryFragment fragment) {
    // Throws NullPointerException before delegating, so BaseInjector never receives a null
    // fragment.
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseInjector.injectPresenter(fragment, discoveryPresenterProvider);
  }
}
