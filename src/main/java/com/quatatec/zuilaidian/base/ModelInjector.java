/*
 * Dagger members injector that fills a BasePresenter2's model field with a value from the given
 * Provider. create only wraps the constructor. injectMembers delegates to injectModel, which
 * rejects a null presenter with NullPointerException before calling provider.get().
 */
package com.quatatec.zuilaidian.base;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ModelInjector<T extends BaseView,V extends BaseModel> implements MembersInjector<BasePresenter2<T,V>> {
    private final Provider<V> provider;

    @Override
    public void injectMembers(BasePresenter2<T,V> instance) {
        injectModel(instance);
    }

    public ModelInjector(Provider<V> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static <T extends BaseView,V extends BaseModel> MembersInjector<BasePresenter2<T,V>> create(
            Provider<V> provider)
    {
        return new ModelInjector<T,V>(provider);
    }

    public void injectModel(BasePresenter2<T,V> instance) {
        if(instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls provider.get() once, so whether presenters share one model depends
        // on what the Provider returns on each call.
        instance.model = provider.get();
    }

    /**
     * No null check here, unlike injectModel(instance). A null instance throws NullPointerException.
     */
    public static <T extends BaseView,V extends BaseModel> void injectModel(BasePresenter2<T,V> instance,  Provider<V> provider) {
        instance.model = provider.get();
    }
}
