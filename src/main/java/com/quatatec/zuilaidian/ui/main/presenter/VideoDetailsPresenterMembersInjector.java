/*
 * Sets the VideoDetailsModel on a constructed presenter. injectMembers forwards to injectFields,
 * which throws NullPointerException for a null instance and otherwise calls
 * ModelInjector.injectModel with the model provider.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.base.ModelInjector;
import com.quatatec.zuilaidian.ui.main.model.VideoDetailsModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailsPresenterMembersInjector implements MembersInjector<VideoDetailsPresenter> {
    @Override
    public void injectMembers(VideoDetailsPresenter instance) {
        injectFields(instance);
    }

    public VideoDetailsPresenterMembersInjector(Provider<VideoDetailsModel> modelProvider) {
        // Checked only with assertions enabled, so a null provider is normally stored as is.
        assert modelProvider != null;
        this.modelProvider = modelProvider;
    }

    /**
     * Static entry point that only calls the constructor.
     */
    public static MembersInjector<VideoDetailsPresenter> create(Provider<VideoDetailsModel> modelProvider) {
        return new VideoDetailsPresenterMembersInjector(modelProvider);
    }

    public void injectFields(VideoDetailsPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ModelInjector.injectModel(instance, this.modelProvider);
    }

    private final Provider<VideoDetailsModel> modelProvider;
}
