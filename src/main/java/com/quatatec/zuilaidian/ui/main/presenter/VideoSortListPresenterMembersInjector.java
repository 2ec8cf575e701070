/*
 * Injects the model into an already constructed VideoSortListPresenter by handing its provider to
 * ModelInjector. The model is the only dependency injected here.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.ui.main.model.VideoSortListModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoSortListPresenterMembersInjector implements MembersInjector<VideoSortListPresenter> {
  private final Provider<VideoSortListModel> videoSortListModelProvider;

  /**
   * The provider is kept and queried on every injection, not once here.
   */
  public VideoSortListPresenterMembersInjector(
      Provider<VideoSortListModel> videoSortListModelProvider) {
    assert videoSortListModelProvider != null;
    this.videoSortListModelProvider = videoSortListModelProvider;
  }

  public static MembersInjector<VideoSortListPresenter> create(
      Provider<VideoSortListModel> videoSortListModelProvider) {
    return new VideoSortListPresenterMembersInjector(videoSortListModelProvider);
  }

  @Override
  public void injectMembers(VideoSortListPresenter instance) {
    // A null instance fails at once with a NullPointerException, before ModelInjector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.quatatec.zuilaidian.base.ModelInjector.injectModel(instance, videoSortListModelProvider);
  }
}
