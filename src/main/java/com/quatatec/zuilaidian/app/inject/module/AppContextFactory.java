/*
 * Factory for the Context bound in AppModule, which is the Application passed to the module. get()
 * null-checks each result, while proxyProvideContext returns the module's value unchecked.
 */
package com.quatatec.zuilaidian.app.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class AppContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppContextFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  /**
   * A module built with a null Application makes this throw NullPointerException with the message
   * below.
   */
  public Context provideContext() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppContextFactory(module);
  }

  public static Context proxyProvideContext(AppModule instance) {
    return instance.provideContext();
  }
}
