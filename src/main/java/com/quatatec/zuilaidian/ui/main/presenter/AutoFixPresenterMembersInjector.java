/*
 * Fills in the injected state of an AutoFixPresenter that has already been constructed. The model
 * is handed to ModelInjector together with its provider, and the package-visible romChecker field
 * is assigned straight from its own provider. AutoFixPresenterFactory calls injectMembers right
 * after construction.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.ui.main.model.AutoFixModel;
import com.quatatec.zuilaidian.utils.prefs.RomChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoFixPresenterMembersInjector implements MembersInjector<AutoFixPresenter> {
  private final Provider<AutoFixModel> autoFixModelProvider;

  private final Provider<RomChecker> romCheckerProvider;

  /**
   * Both providers are held and asked for a value on every injection, not once here.
   */
  public AutoFixPresenterMembersInjector(
      Provider<AutoFixModel> autoFixModelProvider, Provider<RomChecker> romCheckerProvider) {
    assert autoFixModelProvider != null;
    this.autoFixModelProvider = autoFixModelProvider;
    assert romCheckerProvider != null;
    this.romCheckerProvider = romCheckerProvider;
  }

  public static MembersInjector<AutoFixPresenter> create(
      Provider<AutoFixModel> autoFixModelProvider, Provider<RomChecker> romCheckerProvider) {
    return new AutoFixPresenterMembersInjector(autoFixModelProvider, romCheckerProvider);
  }

  @Override
  public void injectMembers(AutoFixPresenter instance) {
    // A null instance fails at once with a NullPointerException, not later when the presenter is
    // first used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    com.quatatec.zuilaidian.base.ModelInjector.injectModel(instance, autoFixModelProvider);
    // Calls get on the provider for each presenter, so whether presenters share one checker
    // depends on how that provider is scoped.
    instance.romChecker = romCheckerProvider.get();
  }

  /**
   * Sets only romChecker and leaves the model untouched, for callers that need just this one field
   * injected.
   */
  public static void injectRomChecker(AutoFixPresenter instance,
      Provider<RomChecker> romCheckerProvider) {
    instance.romChecker = romCheckerProvider.get();
  }
}
