/*
 * Creates ColorRingCatPresenter instances for dependency injection. Each get call constructs a new
 * presenter from the provider's activity, then runs the members injector on it before returning
 * it.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ColorRingCatPresenterFactory implements Factory<ColorRingCatPresenter> {
  private final MembersInjector<ColorRingCatPresenter> membersInjector;

  private final Provider<RxAppCompatActivity> provider;

  /**
   * The null checks are asserts and run only with assertions enabled. Otherwise null arguments are
   * stored and fail later, in get.
   */
  public ColorRingCatPresenterFactory(MembersInjector<ColorRingCatPresenter> membersInjector, Provider<RxAppCompatActivity> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Injection runs after construction, so injected state is not available inside the presenter's
   * constructor.
   */
  @Override
  public ColorRingCatPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ColorRingCatPresenter(provider.get()));
  }

  public static Factory<ColorRingCatPresenter> create(MembersInjector<ColorRingCatPresenter> membersInjector, Provider<RxAppCompatActivity> provider) {
    return new ColorRingCatPresenterFactory(membersInjector, provider);
  }
}
