/*
 * Sets the api field of a constructed MyFavoriteModel from the ApiService provider.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFavoriteModelMembersInjector implements MembersInjector<MyFavoriteModel> {
  public MyFavoriteModelMembersInjector(Provider<ApiService> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<MyFavoriteModel> create(Provider<ApiService> provider) {
      return new MyFavoriteModelMembersInjector(provider);
  }

  private final Provider<ApiService> provider;

  @Override
  public void injectMembers(MyFavoriteModel instance) {
     injectModel(instance);
  }

  /**
   * Throws for a null model before provider.get() is reached, so the provider is not called in
   * that case.
   */
  public void injectModel(MyFavoriteModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = provider.get();
  }

  /**
   * Static form with the provider passed per call and no null check; a null instance throws only
   * after provider.get() has run.
   */
  public static void injectProvided(MyFavoriteModel instance, Provider<ApiService> provider) {
    instance.api = provider.get();
  }
}
