/*
 * Creates VideoDetailsModel instances. createModel constructs the model from the provider's
 * RxAppCompatActivity and then runs the members injector over it before returning the same object.
 * get is the Factory entry point and simply delegates.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VideoDetailsModelFactory implements Factory<VideoDetailsModel> {
  private final MembersInjector<VideoDetailsModel> membersInjector;
  private final Provider<RxAppCompatActivity> provider;

  public VideoDetailsModelFactory(
      MembersInjector<VideoDetailsModel> membersInjector, Provider<RxAppCompatActivity> provider) {
    // Assertions are usually disabled at run time, so these do not stop a null being stored.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public VideoDetailsModel get() {
    return createModel();
  }

  public VideoDetailsModel createModel() {
    // Because injection follows construction, the api field filled by the injector is still unset
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VideoDetailsModel(provider.get()));
  }

  public static Factory<VideoDetailsModel> create(
      MembersInjector<VideoDetailsModel> membersInjector, Provider<RxAppCompatActivity> provider) {
    return new VideoDetailsModelFactory(membersInjector, provider);
  }
}
