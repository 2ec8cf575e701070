/*
 * Creates VideoListPresenter instances for dependency injection. Each get call constructs a new
 * presenter from the RxFragment the provider supplies, then runs the members injector on it before
 * returning it.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VideoListPresenterFactory implements Factory<VideoListPresenter> {
  private final MembersInjector<VideoListPresenter> membersInjector;

  private final Provider<RxFragment> provider;

  /**
   * The asserts run only when JVM assertions are enabled. Otherwise null arguments are stored and
   * fail later, in get.
   */
  public VideoListPresenterFactory(MembersInjector<VideoListPresenter> membersInjector, Provider<RxFragment> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Injection runs after construction, so injected state is not yet available inside the
   * presenter's constructor.
   */
  @Override
  public VideoListPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new VideoListPresenter(provider.get()));
  }

  public static Factory<VideoListPresenter> create(MembersInjector<VideoListPresenter> membersInjector, Provider<RxFragment> provider) {
    return new VideoListPresenterFactory(membersInjector, provider);
  }
}
