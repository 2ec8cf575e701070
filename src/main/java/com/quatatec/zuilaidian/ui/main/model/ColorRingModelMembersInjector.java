/*
 * Assigns an ApiService from the provider to a ColorRingModel's apiService field. Two routes
 * exist: injectMembers, used by the model's factory, and a static injectApi helper.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ColorRingModelMembersInjector implements MembersInjector<ColorRingModel> {
  private final Provider<ApiService> apiProvider;

  public ColorRingModelMembersInjector(Provider<ApiService> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ColorRingModel> create(Provider<ApiService> apiProvider) {
      return new ColorRingModelMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ColorRingModel instance) {  
    // Null targets get an explicit NullPointerException with a message before any provider access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiProvider.get();  
  }

  /**
   * Static path without the null guard of injectMembers.
   */
  public static void injectApi(ColorRingModel instance, Provider<ApiService> apiProvider) {
    instance.apiService = apiProvider.get();
  }
}
