package com.quatatec.zuilaidian.app.inject.module;

import a.h;
import a.i;

import android.content.Context;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.quatatec.zuilaidian.app.inject.ForApplication;
import com.quatatec.zuilaidian.app.inject.FragmentScope;

/**
 * Module Class
 *
 */
@h
public class FragmentModule {

  private RxFragment fragment;

  public FragmentModule(RxFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns getActivity(), which is null if the fragment is not attached.
   */
  @i
  @ForApplication(name = "RxActivity")
  @FragmentScope
  Context provideActivityContext() {
    return fragment.getActivity();
  }

  @i
  @FragmentScope
  RxFragment provideFragment() {
    return fragment;
  }
}
