/*
 * Creates AutoFixPresenter instances for dependency injection. get builds a presenter from the
 * activity the provider supplies, then runs the members injector, so the presenter's injected
 * fields are filled in before the presenter is returned.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AutoFixPresenterFactory implements Factory<AutoFixPresenter> {
  private final MembersInjector<AutoFixPresenter> membersInjector;

  private final Provider<RxAppCompatActivity> provider;

  /**
   * The asserts run only when JVM assertions are enabled. Otherwise null arguments are stored as
   * given.
   */
  public AutoFixPresenterFactory(MembersInjector<AutoFixPresenter> membersInjector, Provider<RxAppCompatActivity> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * The presenter is constructed first and its fields are injected second, so injected fields
   * cannot be used from the constructor. Each call returns a new presenter.
   */
  @Override
  public AutoFixPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new AutoFixPresenter(provider.get()));
  }

  public static Factory<AutoFixPresenter> create(MembersInjector<AutoFixPresenter> membersInjector, Provider<RxAppCompatActivity> provider) {
    return new AutoFixPresenterFactory(membersInjector, provider);
  }
}
