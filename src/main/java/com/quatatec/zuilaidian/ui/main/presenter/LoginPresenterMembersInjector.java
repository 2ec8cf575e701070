package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.base.ModelInjector;
import com.quatatec.zuilaidian.ui.main.model.LoginModel;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the model and userStore fields of LoginPresenter.
 */
public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
    private final Provider<LoginModel> modelProvider;

    private final Provider<UserPreferences> userStoreProvider;

    public LoginPresenterMembersInjector(Provider<LoginModel> modelProvider, Provider<UserPreferences> userStoreProvider) {
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert userStoreProvider != null;
        this.userStoreProvider = userStoreProvider;
    }

    public static MembersInjector<LoginPresenter> create(Provider<LoginModel> modelProvider, Provider<UserPreferences> userStoreProvider) {
        return new LoginPresenterMembersInjector(modelProvider, userStoreProvider);
    }

    @Override
    public void injectMembers(LoginPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ModelInjector.injectModel(instance, modelProvider);
        instance.userStore = userStoreProvider.get();
    }
}
