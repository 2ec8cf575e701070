/*
 * Creates ColorRingModel objects for Dagger from an RxFragment rather than an activity. get()
 * builds the model with the fragment from fragmentProvider, then passes it through the members
 * injector so its fields are set before the caller sees it.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ColorRingModelFactory implements Factory<ColorRingModel> {
  private final MembersInjector<ColorRingModel> membersInjector;
  private final Provider<RxFragment> fragmentProvider;

  public ColorRingModelFactory(MembersInjector<ColorRingModel> membersInjector, Provider<RxFragment> fragmentProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    // Enforced only with assertions enabled. A null fragmentProvider otherwise stays stored until
    // get() dereferences it.
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ColorRingModel get() {  
    // The fragment provider is queried on each call, and each call yields a new model.
    return MembersInjectors.injectMembers(membersInjector, new ColorRingModel(fragmentProvider.get()));  
  }

  public static Factory<ColorRingModel> create(MembersInjector<ColorRingModel> membersInjector, Provider<RxFragment> fragmentProvider) {
    return new ColorRingModelFactory(membersInjector, fragmentProvider);
  }
}
