/*
 * Fills the apiService field of an AutoFixModel from an ApiService provider. The instance method
 * serves the factory, and the static injectApi helper does the same for a given provider.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AutoFixModelMembersInjector implements MembersInjector<AutoFixModel> {
  private final Provider<ApiService> apiProvider;

  public AutoFixModelMembersInjector(Provider<ApiService> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<AutoFixModel> create(Provider<ApiService> apiProvider) {
      return new AutoFixModelMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(AutoFixModel instance) {  
    // A null target is rejected with an explicit exception before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiProvider.get();  
  }

  /**
   * Unlike injectMembers, this path has no null guard, so a null instance throws a
   * NullPointerException on the field write instead of the descriptive message.
   */
  public static void injectApi(AutoFixModel instance, Provider<ApiService> apiProvider) {
    instance.apiService = apiProvider.get();
  }
}
