/*
 * Creates ColorRingActivityModel objects for Dagger. get() first builds the model with an
 * RxAppCompatActivity from activityProvider, then runs the members injector on it so its injected
 * fields are set before it is returned. Any injected field is therefore still unset while the
 * model's constructor runs.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ColorRingActivityModelFactory implements Factory<ColorRingActivityModel> {
  private final MembersInjector<ColorRingActivityModel> membersInjector;
  private final Provider<RxAppCompatActivity> activityProvider;

  public ColorRingActivityModelFactory(MembersInjector<ColorRingActivityModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {  
    // The asserts only run when assertions are enabled. Otherwise a null provider is kept and the
    // failure surfaces later, at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public ColorRingActivityModel get() {  
    // The activity is fetched anew on every get(), and a fresh model is built each time.
    return MembersInjectors.injectMembers(membersInjector, new ColorRingActivityModel(activityProvider.get()));  
  }

  public static Factory<ColorRingActivityModel> create(MembersInjector<ColorRingActivityModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
    return new ColorRingActivityModelFactory(membersInjector, activityProvider);
  }
}
