/*
 * Sets the apiService field of a constructed EditUserInfoModel from the ApiService provider.
 * injectMembers and injectModel do the same work.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditUserInfoModelMembersInjector implements MembersInjector<EditUserInfoModel> {
  public EditUserInfoModelMembersInjector(Provider<ApiService> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<EditUserInfoModel> create(Provider<ApiService> provider) {
      return new EditUserInfoModelMembersInjector(provider);
  }

  private final Provider<ApiService> provider;

  @Override
  public void injectMembers(EditUserInfoModel instance) {
     injectModel(instance);
  }

  /**
   * A null model throws here before provider.get() is reached.
   */
  public void injectModel(EditUserInfoModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = provider.get();
  }

  /**
   * No null check; since the right-hand side is evaluated first, provider.get() still runs before
   * a null instance throws.
   */
  public static void injectProvided(EditUserInfoModel instance, Provider<ApiService> provider) {
    instance.apiService = provider.get();
  }
}
