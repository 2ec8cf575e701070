/*
 * Creates a SplashPresenter on each get() call. create() builds it around the activity from
 * activityProvider, then applies the members injector, which sets its model, before returning it.
 * The static create overload builds the factory from the two arguments.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {
    @Override
    public SplashPresenter get() {
        return create();
    }

    public SplashPresenterFactory(MembersInjector<SplashPresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        // These asserts check the arguments only when assertions are enabled; otherwise nulls are
        // accepted here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public SplashPresenter create() {
        return MembersInjectors.injectMembers(membersInjector, new SplashPresenter(activityProvider.get()));
    }

    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        return new SplashPresenterFactory(membersInjector, activityProvider);
    }

    private final MembersInjector<SplashPresenter> membersInjector;
    private final Provider<RxAppCompatActivity> activityProvider;
}
