/*
 * Fills in a MePresenter after it is built. injectFields rejects a null instance, hands the model
 * provider to ModelInjector.injectModel, then sets userPreferences from a fresh
 * helperProvider.get(). The static injectHelper sets only userPreferences, from a provider the
 * caller passes, with no null check and no model injection.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.base.ModelInjector;
import com.quatatec.zuilaidian.ui.main.model.MeModel;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MePresenterMembersInjector implements MembersInjector<MePresenter> {
    public static void injectHelper(MePresenter instance, Provider<UserPreferences> helperProvider) {
        instance.userPreferences = helperProvider.get();
    }

    @Override
    public void injectMembers(MePresenter instance) {
        injectFields(instance);
    }

    public MePresenterMembersInjector(Provider<MeModel> meModelProvider, Provider<UserPreferences> helperProvider) {
        // These asserts only run when the JVM has assertions enabled, so a null provider is
        // otherwise stored and only fails later at get().
        assert meModelProvider != null;
        this.meModelProvider = meModelProvider;
        assert helperProvider != null;
        this.helperProvider = helperProvider;
    }

    public static MembersInjector<MePresenter> create(Provider<MeModel> meModelProvider, Provider<UserPreferences> helperProvider) {
        return new MePresenterMembersInjector(meModelProvider, helperProvider);
    }

    public void injectFields(MePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ModelInjector.injectModel(instance, this.meModelProvider);
        instance.userPreferences = this.helperProvider.get();
    }

    private final Provider<MeModel> meModelProvider;
    private final Provider<UserPreferences> helperProvider;
}
