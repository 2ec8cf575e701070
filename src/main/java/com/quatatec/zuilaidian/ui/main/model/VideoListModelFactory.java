/*
 * Builds VideoListModel instances from an RxFragment. createModel passes the provider's fragment
 * to the constructor and then lets the members injector set the remaining fields. get delegates to
 * createModel.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VideoListModelFactory implements Factory<VideoListModel> {
  private final MembersInjector<VideoListModel> membersInjector;
  private final Provider<RxFragment> provider;

  public VideoListModelFactory(
      MembersInjector<VideoListModel> membersInjector, Provider<RxFragment> provider) {
    // Only enforced with assertions enabled; otherwise a null reaches createModel and fails there.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public VideoListModel get() {
    return createModel();
  }

  public VideoListModel createModel() {
    // The constructor runs before injection, so injected fields are unset inside it, and each call
    // asks the provider again.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VideoListModel(provider.get()));
  }

  public static Factory<VideoListModel> create(
      MembersInjector<VideoListModel> membersInjector, Provider<RxFragment> provider) {
    return new VideoListModelFactory(membersInjector, provider);
  }
}
