/*
 * Sets the apiService field of a ColorRingActivityModel from an ApiService provider. The factory
 * reaches this through injectMembers; injectApi offers the same assignment as a static call with a
 * caller-chosen provider.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ColorRingActivityModelMembersInjector implements MembersInjector<ColorRingActivityModel> {
  private final Provider<ApiService> apiProvider;

  public ColorRingActivityModelMembersInjector(Provider<ApiService> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ColorRingActivityModel> create(Provider<ApiService> apiProvider) {
      return new ColorRingActivityModelMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ColorRingActivityModel instance) {  
    // Fails fast with a clear message on null, rather than letting the field write throw a bare
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiProvider.get();  
  }

  /**
   * No null check here: a null instance fails on the assignment itself.
   */
  public static void injectApi(ColorRingActivityModel instance, Provider<ApiService> apiProvider) {
    instance.apiService = apiProvider.get();
  }
}
