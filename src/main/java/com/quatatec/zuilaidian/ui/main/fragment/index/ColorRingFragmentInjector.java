/*
 * Hands a ColorRingPresenter provider to BaseInjector so that a ColorRingFragment receives its
 * presenter. injectMembers casts its argument, so an object that is not a ColorRingFragment fails
 * with a ClassCastException before any injection happens.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.BaseInjector;
import com.quatatec.zuilaidian.ui.main.presenter.ColorRingPresenter;

import javax.inject.Provider;

public final class ColorRingFragmentInjector implements MembersInjector {
    private final Provider<ColorRingPresenter> provider;

    @Override
    public void injectMembers(Object o) {
        injectColorRingFragment((ColorRingFragment) o);
    }

    public ColorRingFragmentInjector(Provider<ColorRingPresenter> provider) {
        // This check runs only when JVM assertions are enabled; otherwise a null provider is
        // stored here.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ColorRingFragment> create(Provider<ColorRingPresenter> provider) {
        return new ColorRingFragmentInjector(provider);
    }

    public void injectColorRingFragment(ColorRingFragment instance) {
        // A null fragment is rejected before BaseInjector is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseInjector.injectPresenter(instance, provider);
        }
    }
}
