/*
 * Sets the injected members of an already constructed EditNickNamePresenter. inject first rejects
 * a null instance, then passes the model provider to ModelInjector. After that it takes one
 * UserPreferences from the store provider and writes it into the presenter's package-visible
 * userStore field. The model is always set before the store.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.base.ModelInjector;
import com.quatatec.zuilaidian.ui.main.model.EditUserInfoModel;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class EditNickNamePresenterMembersInjector implements MembersInjector<EditNickNamePresenter> {
    private final Provider<EditUserInfoModel> modelProvider;

    private final Provider<UserPreferences> userStoreProvider;

    public EditNickNamePresenterMembersInjector(Provider<EditUserInfoModel> modelProvider,Provider<UserPreferences> userStoreProvider) {
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert userStoreProvider != null;
        this.userStoreProvider = userStoreProvider;
    }

    public static MembersInjector<EditNickNamePresenter> create(Provider<EditUserInfoModel> modelProvider,Provider<UserPreferences> userStoreProvider) {
        return new EditNickNamePresenterMembersInjector(modelProvider,userStoreProvider);
    }
    @Override
    public void injectMembers(EditNickNamePresenter instance) {
        inject(instance);
    }

    public void inject(EditNickNamePresenter instance) {
        if (instance == null) {
            // Failing here with a message avoids a less obvious null dereference inside
            // ModelInjector or injectUserStore.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ModelInjector.injectModel(instance, modelProvider);
        injectUserStore(instance, userStoreProvider);
    }
    /**
     * Static, so the user store can be set without a members injector instance. Each call asks the
     * provider once and overwrites any earlier value on the presenter.
     */
    public static void injectUserStore(EditNickNamePresenter instance, Provider<UserPreferences> userStoreProvider) {
        instance.userStore = userStoreProvider.get();
    }
}
