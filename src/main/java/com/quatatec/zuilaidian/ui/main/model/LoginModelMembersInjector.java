/*
 * Writes the ApiService from its provider into the api field of a constructed LoginModel.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginModelMembersInjector implements MembersInjector<LoginModel> {
  public LoginModelMembersInjector(Provider<ApiService> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<LoginModel> create(Provider<ApiService> provider) {
      return new LoginModelMembersInjector(provider);
  }

  private final Provider<ApiService> provider;

  @Override
  public void injectMembers(LoginModel instance) {
     injectModel(instance);
  }

  /**
   * The null check throws before the provider is consulted.
   */
  public void injectModel(LoginModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = provider.get();
  }

  /**
   * A null instance still triggers provider.get(), because Java evaluates the assigned value
   * before it checks the target reference.
   */
  public static void injectProvided(LoginModel instance, Provider<ApiService> provider) {
    instance.api = provider.get();
  }
}
