/*
 * Dagger factory for ActivityModule's activity binding. get() calls the module on every call and
 * rejects a null result with checkNotNull. proxyProvideActivity calls the module directly, with no
 * null check.
 */
package com.quatatec.zuilaidian.app.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public final class ActivityModuleFactory implements Factory<RxAppCompatActivity> {
  private final ActivityModule module;

  public ActivityModuleFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RxAppCompatActivity get() {
    return provideActivity();
  }

  /**
   * A module built with a null activity fails here with a NullPointerException carrying the
   * message below.
   */
  public RxAppCompatActivity provideActivity() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxAppCompatActivity> create(ActivityModule module) {
    return new ActivityModuleFactory(module);
  }

  public static RxAppCompatActivity proxyProvideActivity(ActivityModule instance) {
    return instance.provideActivity();
  }
}
