/*
 * Hands a VideoSortListPresenter provider to ActivityInjector so that a VideoSortListActivity
 * receives its presenter. injectMembers casts its argument, so an object of any other type fails
 * with a ClassCastException before injection.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import dagger.MembersInjector;

import com.quatatec.zuilaidian.base.ActivityInjector;
import com.quatatec.zuilaidian.ui.main.presenter.VideoSortListPresenter;

import javax.inject.Provider;

public final class VideoSortListActivityInjector implements MembersInjector {
    private final Provider<VideoSortListPresenter> provider;

    @Override
    public void injectMembers(Object o) {
        injectVideoSortListActivity((VideoSortListActivity) o);
    }

    public VideoSortListActivityInjector(Provider<VideoSortListPresenter> provider) {
        // Enforced only when JVM assertions are enabled; otherwise null is stored.
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<VideoSortListActivity> create(Provider<VideoSortListPresenter> provider){
        return new VideoSortListActivityInjector(provider);
    }

    public void injectVideoSortListActivity(VideoSortListActivity instance) {
        // A null activity is rejected before ActivityInjector is reached.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            ActivityInjector.injectPresenter(instance, provider);
        }
    }
}
