/*
 * Factory for the UpdateApi from NetworkModule. Each get() calls provideAltApiService() on the
 * module and fails on a null result. AppComponentImpl wraps this factory in DoubleCheck to keep
 * one instance.
 */
package com.quatatec.zuilaidian.app.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.quatatec.zuilaidian.api.UpdateApi;

public final class AltApiServiceFactory implements Factory<UpdateApi> {
  private final NetworkModule module;

  public AltApiServiceFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UpdateApi get() {
    return provideAltApiService();
  }

  public UpdateApi provideAltApiService() {
    return Preconditions.checkNotNull(
        module.provideAltApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateApi> create(NetworkModule module) {
    return new AltApiServiceFactory(module);
  }
}
