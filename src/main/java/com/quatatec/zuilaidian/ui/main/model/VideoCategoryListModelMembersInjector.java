/*
 * Writes the ApiService from its provider into the api field of a constructed
 * VideoCategoryListModel. injectMembers only forwards to injectModel.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoCategoryListModelMembersInjector implements MembersInjector<VideoCategoryListModel> {
  public VideoCategoryListModelMembersInjector(Provider<ApiService> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<VideoCategoryListModel> create(Provider<ApiService> provider) {
      return new VideoCategoryListModelMembersInjector(provider);
  }

  private final Provider<ApiService> provider;

  @Override
  public void injectMembers(VideoCategoryListModel instance) {
     injectModel(instance);
  }

  /**
   * The null check makes a null model fail before the ApiService provider is asked.
   */
  public void injectModel(VideoCategoryListModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = provider.get();
  }

  /**
   * Has no null check of its own; Java evaluates provider.get() before it throws for a null
   * instance.
   */
  public static void injectProvided(VideoCategoryListModel instance, Provider<ApiService> provider) {
    instance.api = provider.get();
  }
}
