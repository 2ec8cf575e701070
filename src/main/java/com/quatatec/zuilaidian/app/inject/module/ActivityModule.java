/*
 * Supplies the RxAppCompatActivity passed to its constructor as an activity-scoped binding, so an
 * activity-scoped component shares one activity instance.
 */
package com.quatatec.zuilaidian.app.inject.module;

import dagger.Module;
import dagger.Provides;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.app.inject.ActivityScope;

/**
 * dagger
 *
 */

@Module
public class ActivityModule {

  private RxAppCompatActivity activity;

  public ActivityModule(RxAppCompatActivity activity) {
    this.activity = activity;
  }

  @Provides
  @ActivityScope
  RxAppCompatActivity provideActivity() {
    return activity;
  }
}
