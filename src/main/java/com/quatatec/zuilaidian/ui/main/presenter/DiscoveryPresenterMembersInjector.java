/*
 * Fills in the model of an already built DiscoveryPresenter. A caller gets an instance through
 * create with a DiscoveryModel provider, then calls injectMembers or inject for each presenter.
 * inject rejects a null presenter and passes the provider on to ModelInjector.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.base.ModelInjector;
import com.quatatec.zuilaidian.ui.main.model.DiscoveryModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DiscoveryPresenterMembersInjector implements MembersInjector<DiscoveryPresenter> {
    private final Provider<DiscoveryModel> modelProvider;

    public DiscoveryPresenterMembersInjector(
            Provider<DiscoveryModel> modelProvider) {
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<DiscoveryPresenter> create(
            Provider<DiscoveryModel> modelProvider) {
        return new DiscoveryPresenterMembersInjector(modelProvider);
    }

    @Override
    public void injectMembers(DiscoveryPresenter instance) {
        inject(instance);
    }

    public void inject(DiscoveryPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The model reaches the presenter only through ModelInjector; this class does nothing else
        // to the instance.
        ModelInjector.injectModel(instance, modelProvider);
    }
}
