/*
 * Hands a VideoDetailsPresenter provider to ActivityInjector so that a VideoDetailsActivity
 * receives its presenter. injectMembers casts its argument, so an object of any other type fails
 * with a ClassCastException before injection.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.VideoDetailsPresenter;

import javax.inject.Provider;

public final class VideoDetailsActivityInjector implements MembersInjector {
    private final Provider<VideoDetailsPresenter> provider;

    @Override
    public void injectMembers(Object o) {
        injectVideoDetailsActivity((VideoDetailsActivity) o);
    }

    public VideoDetailsActivityInjector(Provider<VideoDetailsPresenter> provider) {
        // Enforced only when JVM assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<VideoDetailsActivity> create(Provider<VideoDetailsPresenter> provider){
        return new VideoDetailsActivityInjector(provider);
    }

    public void injectVideoDetailsActivity(VideoDetailsActivity instance) {
        // A null activity is rejected before ActivityInjector is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            ActivityInjector.injectPresenter(instance, provider);
        }
    }
}
