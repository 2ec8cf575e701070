/*
 * Builds ContactsPresenter instances on demand. get asks the activity provider for an activity and
 * passes it to the constructor. It then runs the members injector on the new object, so the
 * injected fields are set before the presenter is returned. create is a static shorthand for the
 * constructor.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ContactsPresenterFactory implements Factory<ContactsPresenter> {
    private final MembersInjector<ContactsPresenter> membersInjector;
    private final Provider<RxAppCompatActivity> activityProvider;

    public ContactsPresenterFactory(
            MembersInjector<ContactsPresenter> membersInjector,
            Provider<RxAppCompatActivity> activityProvider) {
        // Java asserts run only when assertions are enabled. With them off, a null argument is
        // stored here and fails only when get first uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public ContactsPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new ContactsPresenter(activityProvider.get()));
    }

    public static Factory<ContactsPresenter> create(
            MembersInjector<ContactsPresenter> membersInjector,
            Provider<RxAppCompatActivity> activityProvider) {
        return new ContactsPresenterFactory(membersInjector, activityProvider);
    }
}
