/*
 * Factory for the ApiService from NetworkModule. Every get() calls provideApiService() again and
 * throws on a null result. A single instance comes only from the DoubleCheck wrapper added in
 * AppComponentImpl.
 */
package com.quatatec.zuilaidian.app.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.quatatec.zuilaidian.api.ApiService;

/**
 * api
 *
 */
public final class ApiServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;

  public ApiServiceFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provideApiService();
  }

  public ApiService provideApiService() {
    return Preconditions.checkNotNull(
        module.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(NetworkModule module) {
    return new ApiServiceFactory(module);
  }
}
