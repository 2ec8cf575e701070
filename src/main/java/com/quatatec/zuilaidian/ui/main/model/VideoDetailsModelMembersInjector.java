/*
 * Assigns the ApiService from its provider to the api field of a constructed VideoDetailsModel.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailsModelMembersInjector implements MembersInjector<VideoDetailsModel> {
  public VideoDetailsModelMembersInjector(Provider<ApiService> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<VideoDetailsModel> create(Provider<ApiService> provider) {
      return new VideoDetailsModelMembersInjector(provider);
  }

  private final Provider<ApiService> provider;

  @Override
  public void injectMembers(VideoDetailsModel instance) {
     injectModel(instance);
  }

  /**
   * A null model throws here, so the provider is not called for it.
   */
  public void injectModel(VideoDetailsModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = provider.get();
  }

  /**
   * Static variant without a null check; the right-hand provider.get() runs before a null instance
   * throws.
   */
  public static void injectProvided(VideoDetailsModel instance, Provider<ApiService> provider) {
    instance.api = provider.get();
  }
}
