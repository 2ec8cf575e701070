/*
 * Injects the VideoCategoryListModel into a constructed presenter. injectMembers delegates to
 * injectFields, which rejects a null instance with NullPointerException and then hands the
 * presenter and the model provider to ModelInjector.injectModel.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.base.ModelInjector;
import com.quatatec.zuilaidian.ui.main.model.VideoCategoryListModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoCategoryListPresenterMembersInjector implements MembersInjector<VideoCategoryListPresenter> {
    @Override
    public void injectMembers(VideoCategoryListPresenter instance) {
        injectFields(instance);
    }

    public VideoCategoryListPresenterMembersInjector(Provider<VideoCategoryListModel> modelProvider) {
        // The assert takes effect only with assertions enabled, so normally a null provider is
        // kept without a check.
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    /**
     * Static entry point that only calls the constructor.
     */
    public static MembersInjector<VideoCategoryListPresenter> create(Provider<VideoCategoryListModel> modelProvider) {
        return new VideoCategoryListPresenterMembersInjector(modelProvider);
    }

    public void injectFields(VideoCategoryListPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ModelInjector.injectModel(instance, this.modelProvider);
    }

    private final Provider<VideoCategoryListModel> modelProvider;
}
