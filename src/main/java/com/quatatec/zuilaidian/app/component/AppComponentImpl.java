/*
 * Builds the application-level object graph from one NetworkModule and hands out two network
 * services. The builder must get a NetworkModule before build(). initialize() then wraps each
 * module factory in DoubleCheck.provider, so the first appService() or secondaryService() call
 * creates the service and later calls on the same component return that instance.
 * inject(Application) fills no fields, and the builder's appModule step only null-checks its
 * argument.
 */
package com.quatatec.zuilaidian.app.component;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import android.app.Application;

import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.api.UpdateApi;
import com.quatatec.zuilaidian.app.inject.module.AltApiServiceFactory;
import com.quatatec.zuilaidian.app.inject.module.ApiServiceFactory;
import com.quatatec.zuilaidian.app.inject.module.AppModule;
import com.quatatec.zuilaidian.app.inject.module.NetworkModule;

import javax.inject.Provider;

public final class AppComponentImpl implements ApplicationComponent {
  /**
   * One ApiService per component instance, because DoubleCheck memoizes it. FragmentComponentImpl
   * reads it through appService().
   */
  private Provider<ApiService> apiServiceProvider;

  private Provider<UpdateApi> altApiServiceProvider;

  private AppComponentImpl(AppComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Both providers share the builder's single NetworkModule. Without DoubleCheck, every get()
   * would call the module's provide method again, since the plain factories do no caching.
   */
  private void initialize(final AppComponentBuilder builder) {

    this.apiServiceProvider =
        DoubleCheck.provider(ApiServiceFactory.create(builder.networkModule));
    this.altApiServiceProvider =
        DoubleCheck.provider(AltApiServiceFactory.create(builder.networkModule));
  }

  @Override
  public void inject(Application application) {
    // The Application argument is passed to the injector returned by MembersInjectors.noOp().
    MembersInjectors.noOp().injectMembers(application);
  }

  @Override
  public ApiService appService() {
    return apiServiceProvider.get();
  }

  @Override
  public UpdateApi secondaryService() {
    return altApiServiceProvider.get();
  }

  public static final class AppComponentBuilder {
    private NetworkModule networkModule;

    private AppComponentBuilder() {}

    /**
     * Throws IllegalStateException when networkModule() was never called, rather than building a
     * component whose factories would hold a null module.
     */
    public ApplicationComponent build() {
      if (networkModule == null) {
        throw new IllegalStateException(
            NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * checkNotNull rejects null here, so a null argument fails at this call rather than later at
     * build().
     */
    public AppComponentBuilder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * The module passed here is checked with Preconditions.checkNotNull but not stored, so it has
     * no effect on the built component.
     */
    @Deprecated
    public AppComponentBuilder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
