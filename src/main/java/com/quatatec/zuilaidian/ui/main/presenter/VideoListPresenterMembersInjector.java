/*
 * Injects the model into an already constructed VideoListPresenter by handing its provider to
 * ModelInjector. This is the only injection step for the presenter.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.ui.main.model.VideoListModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListPresenterMembersInjector implements MembersInjector<VideoListPresenter> {
  private final Provider<VideoListModel> videoListModelProvider;

  /**
   * The provider is held and asked for a value on every injection.
   */
  public VideoListPresenterMembersInjector(
      Provider<VideoListModel> videoListModelProvider) {
    assert videoListModelProvider != null;
    this.videoListModelProvider = videoListModelProvider;
  }

  public static MembersInjector<VideoListPresenter> create(
      Provider<VideoListModel> videoListModelProvider) {
    return new VideoListPresenterMembersInjector(videoListModelProvider);
  }

  @Override
  public void injectMembers(VideoListPresenter instance) {
    // A null instance fails at once with a NullPointerException, before the model provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.quatatec.zuilaidian.base.ModelInjector.injectModel(instance, videoListModelProvider);
  }
}
