/*
 * Hands a VideoListPresenter provider to BaseInjector so that a VideoListFragment receives its
 * presenter. injectMembers casts its argument, so an object of any other type fails with a
 * ClassCastException before injection.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.BaseInjector;
import com.quatatec.zuilaidian.ui.main.presenter.VideoListPresenter;

import javax.inject.Provider;

public final class VideoListFragmentInjector implements MembersInjector {
    private final Provider<VideoListPresenter> provider;

    @Override
    public void injectMembers(Object o) {
        injectVideoListFragment((VideoListFragment) o);
    }

    public VideoListFragmentInjector(Provider<VideoListPresenter> provider) {
        // Enforced only when JVM assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<VideoListFragment> create(Provider<VideoListPresenter> provider){
        return new VideoListFragmentInjector(provider);
    }

    public void injectVideoListFragment(VideoListFragment instance) {
        // A null fragment is rejected before BaseInjector is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseInjector.injectPresenter(instance, provider);
        }
    }
}
