package com.quatatec.zuilaidian.app.inject.module;

import a.h;
import a.i;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.app.inject.ActivityScope;

/**
 * dagger
 *
 */

@h
public class ActivityModule {

  private RxAppCompatActivity activity;

  /**
   * The activity is stored as given; a null activity fails later in ActivityModuleFactory.
   */
  public ActivityModule(RxAppCompatActivity activity) {
    this.activity = activity;
  }

  @i
  @ActivityScope
  RxAppCompatActivity provideActivity() {
    return activity;
  }
}
