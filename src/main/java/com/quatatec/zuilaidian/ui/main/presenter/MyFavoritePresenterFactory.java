/*
 * Builds a new MyFavoritePresenter on each get(). create() constructs it with the activity from
 * activityProvider, then runs the members injector on it so the model is set before the presenter
 * is returned. The static create overload wraps both arguments in a new factory.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyFavoritePresenterFactory implements Factory<MyFavoritePresenter> {
    @Override
    public MyFavoritePresenter get() {
        return create();
    }

    public MyFavoritePresenterFactory(MembersInjector<MyFavoritePresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public MyFavoritePresenter create() {
        // Construction must come before injection because the model is filled into an existing
        // instance, and a new presenter is made on every call with nothing cached.
        return MembersInjectors.injectMembers(membersInjector, new MyFavoritePresenter(activityProvider.get()));
    }

    public static Factory<MyFavoritePresenter> create(MembersInjector<MyFavoritePresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        return new MyFavoritePresenterFactory(membersInjector, activityProvider);
    }

    private final MembersInjector<MyFavoritePresenter> membersInjector;
    private final Provider<RxAppCompatActivity> activityProvider;
}
