/*
 * Holds one RxFragment and exposes it as a fragment-scoped binding. Its host activity is exposed
 * the same way, qualified by @ForApplication(name = "RxActivity").
 */
package com.quatatec.zuilaidian.app.inject.module;

import dagger.Module;
import dagger.Provides;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.quatatec.zuilaidian.app.inject.ForApplication;
import com.quatatec.zuilaidian.app.inject.FragmentScope;

/**
 * Module Class
 *
 */
@Module
public class FragmentModule {

  private RxFragment fragment;

  public FragmentModule(RxFragment fragment) {
    this.fragment = fragment;
  }

  @Provides
  @ForApplication(name = "RxActivity")
  @FragmentScope
  Context provideActivityContext() {
    // Read at call time, so the result depends on whether the fragment is attached at that moment.
    return fragment.getActivity();
  }

  @Provides
  @FragmentScope
  RxFragment provideFragment() {
    return fragment;
  }
}
