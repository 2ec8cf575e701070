package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory that builds a MePresenter around the current RxFragment and then injects
 * its model and user preferences.
 */
public final class MePresenterFactory implements Factory<MePresenter> {
  private final MembersInjector<MePresenter> membersInjector;

  private final Provider<RxFragment> provider;

  /**
   * Both providers must be non-null; the checks only run with assertions on.
   */
  public MePresenterFactory(MembersInjector<MePresenter> membersInjector, Provider<RxFragment> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public MePresenter get() {
    // The model is set after construction, so the constructor must not use it.
    return MembersInjectors.injectMembers(
        membersInjector, new MePresenter(provider.get()));
  }

  /**
   * Static entry point; it returns a new factory on every call.
   */
  public static Factory<MePresenter> create(MembersInjector<MePresenter> membersInjector, Provider<RxFragment> provider) {
    return new MePresenterFactory(membersInjector, provider);
  }
}
