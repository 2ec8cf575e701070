/*
 * Produces a new VideoCategoryListPresenter for each get(). create() constructs one around the
 * activity from activityProvider, then runs the members injector so its model is set before the
 * caller sees it. The static create overload builds the factory from a members injector and an
 * activity provider.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VideoCategoryListPresenterFactory implements Factory<VideoCategoryListPresenter> {
    @Override
    public VideoCategoryListPresenter get() {
        return create();
    }

    public VideoCategoryListPresenterFactory(MembersInjector<VideoCategoryListPresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        // Checked only when assertions are enabled; a null argument is otherwise stored without
        // complaint.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public VideoCategoryListPresenter create() {
        // A fresh presenter is built on every call; nothing is cached.
        return MembersInjectors.injectMembers(membersInjector, new VideoCategoryListPresenter(activityProvider.get()));
    }

    public static Factory<VideoCategoryListPresenter> create(MembersInjector<VideoCategoryListPresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        return new VideoCategoryListPresenterFactory(membersInjector, activityProvider);
    }

    private final MembersInjector<VideoCategoryListPresenter> membersInjector;
    private final Provider<RxAppCompatActivity> activityProvider;
}
