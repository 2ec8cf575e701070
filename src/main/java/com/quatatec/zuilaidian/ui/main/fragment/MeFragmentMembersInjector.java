/*
 * Dagger members injector for MeFragment. injectMembers goes through injectFragment, which throws
 * NullPointerException for a null fragment and otherwise passes the fragment with the stored
 * MePresenter provider to BaseInjector.injectPresenter.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.BaseInjector;
import com.quatatec.zuilaidian.ui.main.presenter.MePresenter;

import javax.inject.Provider;

public final class MeFragmentMembersInjector implements MembersInjector<MeFragment> {
  private final Provider<MePresenter> mePresenterProvider;

  public MeFragmentMembersInjector(Provider<MePresenter> mePresenterProvider) {
    // Only checked when assertions are enabled; otherwise a null provider is kept as given.
    assert mePresenterProvider != null;
    this.mePresenterProvider = mePresenterProvider;
  }

  public static MembersInjector<MeFragment> create(Provider<MePresenter> mePresenterProvider) {
    return new MeFragmentMembersInjector(mePresenterProvider);
  }

  @Override
  public void injectMembers(MeFragment instance) {
    injectFragment(instance);
  }

  /**
   * Injects members into the provided {@link MeFragment}.
   */
  public void injectFragment(MeFragment fragment) {
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseInjector.injectPresenter(fragment, mePresenterProvider);
  }
}
