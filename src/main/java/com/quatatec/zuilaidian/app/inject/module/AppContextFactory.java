package com.quatatec.zuilaidian.app.inject.module;

import a.a.e;
import a.a.k;

import android.content.Context;

public final class AppContextFactory implements e<Context> {
  private final AppModule module;

  public AppContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return k.a(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e<Context> create(AppModule module) {
    return new AppContextFactory(module);
  }

  /**
   * Skips the null check done in provideContext.
   */
  public static Context proxyProvideContext(AppModule instance) {
    return instance.provideContext();
  }
}
