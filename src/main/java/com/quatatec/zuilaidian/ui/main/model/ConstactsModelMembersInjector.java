/*
 * Fills the apiService field of an already constructed ConstactsModel with whatever its ApiService
 * provider returns.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConstactsModelMembersInjector implements MembersInjector<ConstactsModel> {
  public ConstactsModelMembersInjector(Provider<ApiService> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ConstactsModel> create(Provider<ApiService> provider) {
      return new ConstactsModelMembersInjector(provider);
  }

  private final Provider<ApiService> provider;

  @Override
  public void injectMembers(ConstactsModel instance) {
     injectModel(instance);
  }

  /**
   * Rejects a null model before touching the provider, so provider.get() is not called for a null
   * instance.
   */
  public void injectModel(ConstactsModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = provider.get();
  }

  /**
   * Has no null check; Java evaluates provider.get() before it throws for a null instance, so the
   * provider is still called.
   */
  public static void injectProvided(ConstactsModel instance, Provider<ApiService> provider) {
    instance.apiService = provider.get();
  }
}
