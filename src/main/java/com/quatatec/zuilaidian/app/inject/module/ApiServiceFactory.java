package com.quatatec.zuilaidian.app.inject.module;

import a.a.e;
import a.a.k;

import com.quatatec.zuilaidian.api.ApiService;

/**
 * api
 *
 */
public final class ApiServiceFactory implements e<ApiService> {
  private final NetworkModule module;

  /**
   * The assert is active only when assertions are enabled.
   */
  public ApiServiceFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideApiService();
  }

  public ApiService provideApiService() {
    return k.a(
        module.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e<ApiService> create(NetworkModule module) {
    return new ApiServiceFactory(module);
  }
}
