/*
 * Injects the model into an already constructed ColorRingCatPresenter by handing its provider to
 * ModelInjector. The model is this presenter's only injected dependency.
 * ColorRingCatPresenterFactory calls injectMembers immediately after construction.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.ui.main.model.ColorRingActivityModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColorRingCatPresenterMembersInjector implements MembersInjector<ColorRingCatPresenter> {
  /**
   * Queried on every injection, so presenters share a model only if the provider hands back the
   * same one.
   */
  private final Provider<ColorRingActivityModel> colorRingActivityModelProvider;

  public ColorRingCatPresenterMembersInjector(
      Provider<ColorRingActivityModel> colorRingActivityModelProvider) {
    assert colorRingActivityModelProvider != null;
    this.colorRingActivityModelProvider = colorRingActivityModelProvider;
  }

  public static MembersInjector<ColorRingCatPresenter> create(
      Provider<ColorRingActivityModel> colorRingActivityModelProvider) {
    return new ColorRingCatPresenterMembersInjector(colorRingActivityModelProvider);
  }

  @Override
  public void injectMembers(ColorRingCatPresenter instance) {
    // A null instance fails at once with a NullPointerException, before ModelInjector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.quatatec.zuilaidian.base.ModelInjector.injectModel(instance, colorRingActivityModelProvider);
  }
}
