/*
 * Sets the injected members of an already constructed ContactsPresenter. inject first rejects a
 * null instance, then passes the model provider to ModelInjector. After that it takes one
 * UserPreferences from the store provider and writes it into the presenter's package-visible
 * userStore field. The model is set before the store, in that fixed order.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.base.ModelInjector;
import com.quatatec.zuilaidian.ui.main.model.ConstactsModel;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ContactsPresenterMembersInjector implements MembersInjector<ContactsPresenter> {
    private final Provider<ConstactsModel> modelProvider;

    private final Provider<UserPreferences> userStoreProvider;

    public ContactsPresenterMembersInjector(Provider<ConstactsModel> modelProvider,Provider<UserPreferences> userStoreProvider) {
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert userStoreProvider != null;
        this.userStoreProvider = userStoreProvider;
    }

    public static MembersInjector<ContactsPresenter> create(Provider<ConstactsModel> modelProvider,Provider<UserPreferences> userStoreProvider) {
        return new ContactsPresenterMembersInjector(modelProvider,userStoreProvider);
    }
    @Override
    public void injectMembers(ContactsPresenter instance) {
        inject(instance);
    }

    public void inject(ContactsPresenter instance) {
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
    public static void injectUserStore(ContactsPresenter instance, Provider<UserPreferences> userStoreProvider) {
        instance.userStore = userStoreProvider.get();
    }
}
