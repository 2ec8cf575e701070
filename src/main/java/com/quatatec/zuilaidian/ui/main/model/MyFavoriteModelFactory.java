/*
 * Creates MyFavoriteModel instances. createModel passes the provider's RxAppCompatActivity to the
 * constructor, then has the members injector fill the remaining fields and returns the same
 * object. get is the Factory entry point and create the static constructor wrapper.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyFavoriteModelFactory implements Factory<MyFavoriteModel> {
  private final MembersInjector<MyFavoriteModel> membersInjector;
  private final Provider<RxAppCompatActivity> provider;

  public MyFavoriteModelFactory(
      MembersInjector<MyFavoriteModel> membersInjector, Provider<RxAppCompatActivity> provider) {
    // These checks run only with assertions enabled; otherwise a null argument is kept and fails
    // on first use.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public MyFavoriteModel get() {
    return createModel();
  }

  public MyFavoriteModel createModel() {
    // Injection runs after construction, so anything the constructor puts in an injected field is
    // replaced.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MyFavoriteModel(provider.get()));
  }

  public static Factory<MyFavoriteModel> create(
      MembersInjector<MyFavoriteModel> membersInjector, Provider<RxAppCompatActivity> provider) {
    return new MyFavoriteModelFactory(membersInjector, provider);
  }
}
