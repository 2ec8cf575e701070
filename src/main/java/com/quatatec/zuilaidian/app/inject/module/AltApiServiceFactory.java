package com.quatatec.zuilaidian.app.inject.module;

import a.a.e;
import a.a.k;

import com.quatatec.zuilaidian.api.UpdateApi;

public final class AltApiServiceFactory implements e<UpdateApi> {
  private final NetworkModule module;

  /**
   * The assert only runs when assertions are enabled, so a null module is caught at get()
   * otherwise.
   */
  public AltApiServiceFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UpdateApi get() {
    return provideAltApiService();
  }

  public UpdateApi provideAltApiService() {
    return k.a(
        module.provideAltApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e<UpdateApi> create(NetworkModule module) {
    return new AltApiServiceFactory(module);
  }
}
