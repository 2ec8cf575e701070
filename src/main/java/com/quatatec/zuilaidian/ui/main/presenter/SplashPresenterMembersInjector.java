/*
 * Gives a constructed SplashPresenter its MainModel. injectMembers calls injectFields, which
 * throws NullPointerException on a null instance and otherwise lets ModelInjector.injectModel set
 * the model from the provider.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.base.ModelInjector;
import com.quatatec.zuilaidian.ui.main.model.MainModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenterMembersInjector implements MembersInjector<SplashPresenter> {

    @Override
    public void injectMembers(SplashPresenter instance) {
        injectFields(instance);
    }

    public SplashPresenterMembersInjector(Provider<MainModel> modelProvider) {
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    /**
     * Static entry point for obtaining the injector; it only calls the constructor, so the same
     * assertion applies.
     */
    public static MembersInjector<SplashPresenter> create(Provider<MainModel> modelProvider) {
        return new SplashPresenterMembersInjector(modelProvider);
    }

    public void injectFields(SplashPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ModelInjector.injectModel(instance, this.modelProvider);
    }

    private final Provider<MainModel> modelProvider;
}
