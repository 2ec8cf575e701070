/*
 * Builds AutoFixModel objects for Dagger. get() takes an RxAppCompatActivity from the provider and
 * passes it to the constructor. It then hands the new object to the members injector, which sets
 * its fields before the object is returned. The constructor therefore runs before any injected
 * field is set.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AutoFixModelFactory implements Factory<AutoFixModel> {
  private final MembersInjector<AutoFixModel> membersInjector;
  private final Provider<RxAppCompatActivity> activityProvider;

  public AutoFixModelFactory(MembersInjector<AutoFixModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {  
    // These checks run only when Java assertions are enabled. Without them a null activityProvider
    // is stored here and only fails, with a NullPointerException, when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public AutoFixModel get() {  
    // Each call to get() asks the provider for an activity again and builds a new model, so this
    // factory caches nothing.
    return MembersInjectors.injectMembers(membersInjector, new AutoFixModel(activityProvider.get()));  
  }

  public static Factory<AutoFixModel> create(MembersInjector<AutoFixModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
    return new AutoFixModelFactory(membersInjector, activityProvider);
  }
}
