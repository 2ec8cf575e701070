/*
 * Factory for the fragment's host activity as a Context. get() asks FragmentModule on every call
 * and rejects null. proxyProvideActivityContext calls the module with no check.
 */
package com.quatatec.zuilaidian.app.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class FragmentContextFactory implements Factory<Context> {
  private final FragmentModule module;

  public FragmentContextFactory(FragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provideActivityContext();
  }

  /**
   * Fragment.getActivity() returns null while the fragment is not attached. In that case this
   * throws NullPointerException with the message below.
   */
  public Context provideActivityContext() {
    return Preconditions.checkNotNull(
        module.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(FragmentModule module) {
    return new FragmentContextFactory(module);
  }

  public static Context proxyProvideActivityContext(FragmentModule instance) {
    return instance.provideActivityContext();
  }
}
