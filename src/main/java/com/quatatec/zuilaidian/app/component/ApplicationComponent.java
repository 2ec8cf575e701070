package com.quatatec.zuilaidian.app.component;

import android.app.Application;

import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.api.UpdateApi;
import com.quatatec.zuilaidian.app.inject.module.AppModule;
import com.quatatec.zuilaidian.app.inject.module.NetworkModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Application-wide component. It hands the two API services on to the activity and fragment
 * components that depend on it.
 */
@Singleton
@Component(modules = {AppModule.class, NetworkModule.class})
public interface ApplicationComponent {

  void inject(Application application);

  ApiService appService();

  UpdateApi secondaryService();
}
