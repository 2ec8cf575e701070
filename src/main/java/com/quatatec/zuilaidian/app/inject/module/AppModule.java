/*
 * Binds the Application as a singleton Context. It also exposes a UserPreferences instance under
 * the UserSession type, so code that injects UserSession receives whatever UserPreferences the
 * graph supplies.
 */
package com.quatatec.zuilaidian.app.inject.module;

import dagger.Module;
import dagger.Provides;

import android.app.Application;
import android.content.Context;

import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.utils.prefs.UserSession;

import javax.inject.Singleton;

@Module
public class AppModule {

  private Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  @Provides
  @Singleton
  Context provideContext() {
    return application;
  }

  @Provides
  @Singleton
  UserSession provideUtilsHelper(UserPreferences userPreferences) {
    return userPreferences;
  }
}
