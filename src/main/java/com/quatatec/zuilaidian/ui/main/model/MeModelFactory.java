/*
 * Builds MeModel instances from an RxFragment. createModel constructs the model with the
 * provider's fragment and then runs the members injector on it. get delegates to createModel.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MeModelFactory implements Factory<MeModel> {
  private final MembersInjector<MeModel> membersInjector;
  private final Provider<RxFragment> provider;

  public MeModelFactory(
      MembersInjector<MeModel> membersInjector, Provider<RxFragment> provider) {
    // Not checked when assertions are disabled, so a null would be stored and fail in createModel.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public MeModel get() {
    return createModel();
  }

  public MeModel createModel() {
    // The constructor runs first, so the injected api field is unset inside it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MeModel(provider.get()));
  }

  public static Factory<MeModel> create(
      MembersInjector<MeModel> membersInjector, Provider<RxFragment> provider) {
    return new MeModelFactory(membersInjector, provider);
  }
}
