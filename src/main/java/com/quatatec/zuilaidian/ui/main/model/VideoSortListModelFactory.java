/*
 * Produces VideoSortListModel objects for Dagger. get() constructs the model with an
 * RxAppCompatActivity from activityProvider, then runs the members injector, which sets the api
 * field, before returning it. The api field is therefore unset during construction.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class VideoSortListModelFactory implements Factory<VideoSortListModel> {
  private final MembersInjector<VideoSortListModel> membersInjector;
  private final Provider<RxAppCompatActivity> activityProvider;

  public VideoSortListModelFactory(MembersInjector<VideoSortListModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {  
    // These checks hold only when assertions are enabled. Otherwise a null provider is accepted,
    // and get() fails when it dereferences activityProvider.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public VideoSortListModel get() {  
    // A new model and a fresh provider lookup happen on every get().
    return MembersInjectors.injectMembers(membersInjector, new VideoSortListModel(activityProvider.get()));  
  }

  public static Factory<VideoSortListModel> create(MembersInjector<VideoSortListModel> membersInjector, Provider<RxAppCompatActivity> activityProvider) {
    return new VideoSortListModelFactory(membersInjector, activityProvider);
  }
}
