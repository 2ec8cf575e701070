/*
 * Writes an ApiService from the provider into VideoSortListModel's api field. The factory reaches
 * this through injectMembers; the static injectApi does the same for a supplied provider.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoSortListModelMembersInjector implements MembersInjector<VideoSortListModel> {
  private final Provider<ApiService> apiProvider;

  public VideoSortListModelMembersInjector(Provider<ApiService> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<VideoSortListModel> create(Provider<ApiService> apiProvider) {
      return new VideoSortListModelMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(VideoSortListModel instance) {  
    // Gives a descriptive NullPointerException for a null target before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();  
  }

  /**
   * Has no null guard, so a null instance fails on the assignment with a plain
   * NullPointerException.
   */
  public static void injectApi(VideoSortListModel instance, Provider<ApiService> apiProvider) {
    instance.api = apiProvider.get();
  }
}
