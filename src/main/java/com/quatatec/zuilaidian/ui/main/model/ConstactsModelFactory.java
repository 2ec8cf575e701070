/*
 * Builds ConstactsModel instances for a dependency graph. get delegates to createModel, which
 * constructs the model from the provider's RxAppCompatActivity and then runs the members injector
 * over it before returning it.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConstactsModelFactory implements Factory<ConstactsModel> {
  private final MembersInjector<ConstactsModel> membersInjector;
  private final Provider<RxAppCompatActivity> provider;

  public ConstactsModelFactory(
      MembersInjector<ConstactsModel> membersInjector, Provider<RxAppCompatActivity> provider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, on the first createModel call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ConstactsModel get() {
    return createModel();
  }

  public ConstactsModel createModel() {
    // The constructor runs before injection, so fields set by the injector are still unassigned
    // inside the ConstactsModel constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ConstactsModel(provider.get()));
  }

  public static Factory<ConstactsModel> create(
      MembersInjector<ConstactsModel> membersInjector, Provider<RxAppCompatActivity> provider) {
    return new ConstactsModelFactory(membersInjector, provider);
  }
}
