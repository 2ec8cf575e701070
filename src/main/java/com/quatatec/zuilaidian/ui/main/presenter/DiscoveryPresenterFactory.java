/*
 * Builds DiscoveryPresenter instances on demand. get asks the fragment provider for a fragment and
 * passes it to the constructor. It then runs the members injector on the new object, so the model
 * is in place before the presenter is returned. create is a static shorthand for the constructor.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DiscoveryPresenterFactory implements Factory<DiscoveryPresenter> {
    private final MembersInjector<DiscoveryPresenter> membersInjector;
    private final Provider<RxFragment> fragmentProvider;

    public DiscoveryPresenterFactory(
            MembersInjector<DiscoveryPresenter> membersInjector,
            Provider<RxFragment> fragmentProvider) {
        // Java asserts run only when assertions are enabled. With them off, a null argument is
        // stored here and fails only when get first uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert fragmentProvider != null;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public DiscoveryPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new DiscoveryPresenter(fragmentProvider.get()));
    }

    public static Factory<DiscoveryPresenter> create(
            MembersInjector<DiscoveryPresenter> membersInjector,
            Provider<RxFragment> fragmentProvider) {
        return new DiscoveryPresenterFactory(membersInjector, fragmentProvider);
    }
}
