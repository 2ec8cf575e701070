/*
 * Fills the api field of a constructed VideoListModel with the ApiService from its provider.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListModelMembersInjector implements MembersInjector<VideoListModel> {
  public VideoListModelMembersInjector(Provider<ApiService> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<VideoListModel> create(Provider<ApiService> provider) {
      return new VideoListModelMembersInjector(provider);
  }

  private final Provider<ApiService> provider;

  @Override
  public void injectMembers(VideoListModel instance) {
     injectModel(instance);
  }

  /**
   * Rejects a null model before asking the provider for an ApiService.
   */
  public void injectModel(VideoListModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = provider.get();
  }

  /**
   * No null check here; a null instance still causes provider.get() to run before the field write
   * throws.
   */
  public static void injectProvided(VideoListModel instance, Provider<ApiService> provider) {
    instance.api = provider.get();
  }
}
