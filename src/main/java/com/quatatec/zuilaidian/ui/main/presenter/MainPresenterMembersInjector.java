/*
 * Injects the model into an already constructed MainPresenter by handing its provider to
 * ModelInjector. The model is the only member injected here.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.ui.main.model.MainModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenterMembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<MainModel> mainModelProvider;

  /**
   * The provider is kept and queried on every injection, not once here.
   */
  public MainPresenterMembersInjector(
      Provider<MainModel> mainModelProvider) {
    assert mainModelProvider != null;
    this.mainModelProvider = mainModelProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<MainModel> mainModelProvider) {
    return new MainPresenterMembersInjector(mainModelProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // A null instance fails at once with a NullPointerException, before ModelInjector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.quatatec.zuilaidian.base.ModelInjector.injectModel(instance, mainModelProvider);
  }
}
