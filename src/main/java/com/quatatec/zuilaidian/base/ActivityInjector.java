package com.quatatec.zuilaidian.base;

import javax.inject.Provider;

/**
 * Sets the injected presenter of a BaseActivity; the activities' MembersInjectors call it.
 */
public final class ActivityInjector {

    private ActivityInjector() {
    }

    public static <T extends BasePresenter> void injectPresenter(BaseActivity<T> instance,
            Provider<T> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
