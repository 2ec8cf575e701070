/*
 * Assigns the ApiService from its provider to the apiService field of an existing DiscoveryModel.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryModelMembersInjector implements MembersInjector<DiscoveryModel> {
  public DiscoveryModelMembersInjector(Provider<ApiService> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<DiscoveryModel> create(Provider<ApiService> provider) {
      return new DiscoveryModelMembersInjector(provider);
  }

  private final Provider<ApiService> provider;

  @Override
  public void injectMembers(DiscoveryModel instance) {
     injectModel(instance);
  }

  /**
   * The explicit null check makes a null model fail before the provider is asked for an
   * ApiService.
   */
  public void injectModel(DiscoveryModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = provider.get();
  }

  /**
   * Static helper taking the provider per call; without a null check, provider.get() runs first
   * and then the field write throws for a null instance.
   */
  public static void injectProvided(DiscoveryModel instance, Provider<ApiService> provider) {
    instance.apiService = provider.get();
  }
}
