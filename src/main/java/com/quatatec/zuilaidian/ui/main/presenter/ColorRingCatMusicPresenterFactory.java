/*
 * Creates ColorRingCatMusicPresenter instances for dependency injection. Each get call constructs
 * a new presenter from the activity the provider supplies, then runs the members injector on it
 * before returning it.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ColorRingCatMusicPresenterFactory implements Factory<ColorRingCatMusicPresenter> {
  private final MembersInjector<ColorRingCatMusicPresenter> membersInjector;

  private final Provider<RxAppCompatActivity> provider;

  /**
   * The null checks are asserts and run only when JVM assertions are enabled. Otherwise null
   * arguments are stored as given and fail later, when get is called.
   */
  public ColorRingCatMusicPresenterFactory(MembersInjector<ColorRingCatMusicPresenter> membersInjector, Provider<RxAppCompatActivity> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Injection runs after construction, so anything the injector sets is not yet available inside
   * the presenter's constructor.
   */
  @Override
  public ColorRingCatMusicPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new ColorRingCatMusicPresenter(provider.get()));
  }

  public static Factory<ColorRingCatMusicPresenter> create(MembersInjector<ColorRingCatMusicPresenter> membersInjector, Provider<RxAppCompatActivity> provider) {
    return new ColorRingCatMusicPresenterFactory(membersInjector, provider);
  }
}
