/*
 * Factory for the RxFragment held by FragmentModule. Each get() returns the module's fragment
 * after a null check. FragmentComponentImpl wraps it in DoubleCheck so one fragment instance is
 * shared.
 */
package com.quatatec.zuilaidian.app.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.trello.rxlifecycle2.components.support.RxFragment;

public final class FragmentFactory implements Factory<RxFragment> {
  private final FragmentModule module;

  public FragmentFactory(FragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RxFragment get() {
    return provideFragment();
  }

  /**
   * A FragmentModule built with a null fragment fails here rather than handing null to models and
   * presenters.
   */
  public RxFragment provideFragment() {
    return Preconditions.checkNotNull(
        module.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxFragment> create(FragmentModule module) {
    return new FragmentFactory(module);
  }

  public static RxFragment proxyProvideFragment(FragmentModule instance) {
    return instance.provideFragment();
  }
}
