/*
 * Creates VideoSortListPresenter instances for dependency injection. Each get call constructs a
 * new presenter from the activity the provider supplies, then runs the members injector on it
 * before returning it.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VideoSortListPresenterFactory implements Factory<VideoSortListPresenter> {
  private final MembersInjector<VideoSortListPresenter> membersInjector;

  private final Provider<RxAppCompatActivity> provider;

  /**
   * The asserts run only with assertions enabled. Otherwise null arguments are stored and fail
   * later, in get.
   */
  public VideoSortListPresenterFactory(MembersInjector<VideoSortListPresenter> membersInjector, Provider<RxAppCompatActivity> provider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  /**
   * The constructor runs before injection, so the presenter's retry state starts as false and
   * injected state is not yet available.
   */
  @Override
  public VideoSortListPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new VideoSortListPresenter(provider.get()));
  }

  public static Factory<VideoSortListPresenter> create(MembersInjector<VideoSortListPresenter> membersInjector, Provider<RxAppCompatActivity> provider) {
    return new VideoSortListPresenterFactory(membersInjector, provider);
  }
}
