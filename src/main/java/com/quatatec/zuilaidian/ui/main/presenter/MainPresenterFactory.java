/*
 * Creates MainPresenter instances for dependency injection. Each get call constructs a new
 * presenter from the activity the provider supplies, then runs the members injector on it before
 * returning it.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;

  private final Provider<RxAppCompatActivity> provider;

  /**
   * The asserts run only with assertions enabled. Otherwise null arguments are stored as given and
   * fail later, when get is called.
   */
  public MainPresenterFactory(MembersInjector<MainPresenter> membersInjector, Provider<RxAppCompatActivity> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * The constructor runs before members are injected, so it cannot rely on injected state.
   */
  @Override
  public MainPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new MainPresenter(provider.get()));
  }

  public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector, Provider<RxAppCompatActivity> provider) {
    return new MainPresenterFactory(membersInjector, provider);
  }
}
