/*
 * Supplies a new VideoDetailsPresenter on each get(). create() builds one around the activity from
 * activityProvider and runs the members injector so its VideoDetailsModel is set before returning
 * it. The static create overload wraps the injector and activity provider in a new factory.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VideoDetailsPresenterFactory implements Factory<VideoDetailsPresenter> {
    @Override
    public VideoDetailsPresenter get() {
        return create();
    }

    public VideoDetailsPresenterFactory(MembersInjector<VideoDetailsPresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        // The asserts apply only when assertions are enabled; nulls otherwise pass silently.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    public VideoDetailsPresenter create() {
        // A new presenter is built per call; nothing is cached.
        return MembersInjectors.injectMembers(membersInjector, new VideoDetailsPresenter(activityProvider.get()));
    }

    public static Factory<VideoDetailsPresenter> create(MembersInjector<VideoDetailsPresenter> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
        return new VideoDetailsPresenterFactory(membersInjector, activityProvider);
    }

    private final MembersInjector<VideoDetailsPresenter> membersInjector;
    private final Provider<RxAppCompatActivity> activityProvider;
}
