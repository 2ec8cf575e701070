/*
 * Produces VideoCategoryListModel instances. createModel builds the model around the
 * RxAppCompatActivity from the provider, then hands it to the members injector so its remaining
 * fields are filled before it is returned. get delegates to createModel, and create returns a new
 * factory for the two dependencies.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VideoCategoryListModelFactory implements Factory<VideoCategoryListModel> {
  private final MembersInjector<VideoCategoryListModel> membersInjector;
  private final Provider<RxAppCompatActivity> provider;

  public VideoCategoryListModelFactory(
      MembersInjector<VideoCategoryListModel> membersInjector, Provider<RxAppCompatActivity> provider) {
    // Ignored unless assertions are enabled, in which case a null argument would not fail until
    // createModel runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public VideoCategoryListModel get() {
    return createModel();
  }

  public VideoCategoryListModel createModel() {
    // One provider.get() per call; injection comes after the constructor, so the constructor sees
    // injected fields unset.
    return MembersInjectors.injectMembers(
        membersInjector,
        new VideoCategoryListModel(provider.get()));
  }

  public static Factory<VideoCategoryListModel> create(
      MembersInjector<VideoCategoryListModel> membersInjector, Provider<RxAppCompatActivity> provider) {
    return new VideoCategoryListModelFactory(membersInjector, provider);
  }
}
