/*
 * Sets the model on a MyFavoritePresenter after construction. injectMembers delegates to
 * injectFields, which throws NullPointerException for a null instance and otherwise passes the
 * presenter and the model provider to ModelInjector.injectModel.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.base.ModelInjector;
import com.quatatec.zuilaidian.ui.main.model.MyFavoriteModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFavoritePresenterMembersInjector implements MembersInjector<MyFavoritePresenter> {
    @Override
    public void injectMembers(MyFavoritePresenter instance) {
        injectFields(instance);
    }

    public MyFavoritePresenterMembersInjector(Provider<MyFavoriteModel> modelProvider) {
        // The assert only runs with assertions enabled; otherwise a null provider is stored
        // without any check.
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<MyFavoritePresenter> create(Provider<MyFavoriteModel> modelProvider) {
        return new MyFavoritePresenterMembersInjector(modelProvider);
    }

    public void injectFields(MyFavoritePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ModelInjector.injectModel(instance, this.modelProvider);
    }

    private final Provider<MyFavoriteModel> modelProvider;
}
