/*
 * Creates ColorRingPresenter instances for dependency injection. Each get call constructs a new
 * presenter from the RxFragment the provider supplies, then runs the members injector on it before
 * returning it.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ColorRingPresenterFactory implements Factory<ColorRingPresenter> {
  private final MembersInjector<ColorRingPresenter> membersInjector;

  private final Provider<RxFragment> provider;

  /**
   * The asserts run only when JVM assertions are enabled. Otherwise null arguments are stored and
   * fail later, in get.
   */
  public ColorRingPresenterFactory(MembersInjector<ColorRingPresenter> membersInjector, Provider<RxFragment> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Injection runs after construction, so injected state cannot be used from the constructor.
   */
  @Override
  public ColorRingPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ColorRingPresenter(provider.get()));
  }

  public static Factory<ColorRingPresenter> create(MembersInjector<ColorRingPresenter> membersInjector, Provider<RxFragment> provider) {
    return new ColorRingPresenterFactory(membersInjector, provider);
  }
}
