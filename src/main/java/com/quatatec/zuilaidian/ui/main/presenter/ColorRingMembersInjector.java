/*
 * Fills in the model of an already built ColorRingPresenter. A caller gets an instance through
 * create with a ColorRingModel provider, then calls injectMembers or inject for each presenter.
 * inject rejects a null presenter and hands the provider to ModelInjector.injectModel.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.quatatec.zuilaidian.base.ModelInjector;
import com.quatatec.zuilaidian.ui.main.model.ColorRingModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ColorRingMembersInjector implements MembersInjector<ColorRingPresenter> {
    private final Provider<ColorRingModel> colorRingModelProvider;

    public ColorRingMembersInjector(Provider<ColorRingModel> colorRingModelProvider) {
        assert colorRingModelProvider != null;
        this.colorRingModelProvider = colorRingModelProvider;
    }

    public static MembersInjector<ColorRingPresenter> create(Provider<ColorRingModel> colorRingModelProvider) {
        return new ColorRingMembersInjector(colorRingModelProvider);
    }

    @Override
    public void injectMembers(ColorRingPresenter instance) {
        inject(instance);
    }

    public void inject(ColorRingPresenter instance) {
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter's model is set by ModelInjector from this provider; this class keeps no
        // model of its own.
        ModelInjector.injectModel(instance, colorRingModelProvider);
    }
}
