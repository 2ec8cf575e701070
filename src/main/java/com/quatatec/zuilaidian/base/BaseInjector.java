package com.quatatec.zuilaidian.base;

import javax.inject.Provider;

/**
 * Sets the injected presenter of a BaseFragment; the fragments' MembersInjectors call it.
 */
public final class BaseInjector {

    private BaseInjector() {
    }

    public static <T extends BasePresenter> void injectPresenter(BaseFragment<T> fragment,
            Provider<T> presenterProvider) {
        fragment.presenter = presenterProvider.get();
    }
}
