/*
 * Fills two fields of a constructed MainModel: api from the ApiService provider and versionApi
 * from the UpdateApi provider. The instance method sets both, while the two static helpers each
 * set one field from a provider passed per call.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.api.UpdateApi;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainModelMembersInjector implements MembersInjector<MainModel> {
  public MainModelMembersInjector(
      Provider<ApiService> firstProvider, Provider<UpdateApi> secondProvider) {  
    // Both asserts apply only with assertions enabled, so a null provider is otherwise kept until
    // injectModel calls it.
    assert firstProvider != null;
    this.firstProvider = firstProvider;
    assert secondProvider != null;
    this.secondProvider = secondProvider;
  }

  public static MembersInjector<MainModel> create(
      Provider<ApiService> firstProvider, Provider<UpdateApi> secondProvider) {
      return new MainModelMembersInjector(firstProvider, secondProvider);
  }

  private final Provider<ApiService> firstProvider;

  private final Provider<UpdateApi> secondProvider;

  @Override
  public void injectMembers(MainModel instance) {
     injectModel(instance);
  }

  /**
   * After the null check, api is assigned before versionApi; if the first provider throws,
   * versionApi stays unset.
   */
  public void injectModel(MainModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = firstProvider.get();
    instance.versionApi = secondProvider.get();
  }

  /**
   * Sets only api, leaving versionApi as it was; with a null instance, provider.get() still runs
   * before the throw.
   */
  public static void injectFirstProvided(MainModel instance, Provider<ApiService> provider) {
    instance.api = provider.get();
  }

  public static void injectSecondProvided(MainModel instance, Provider<UpdateApi> provider) {
    instance.versionApi = provider.get();
  }
}
