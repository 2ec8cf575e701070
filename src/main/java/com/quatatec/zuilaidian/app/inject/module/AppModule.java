package com.quatatec.zuilaidian.app.inject.module;

import a.h;
import a.i;

import android.app.Application;
import android.content.Context;

import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.utils.prefs.UserSession;

import javax.inject.Singleton;

@h
public class AppModule {

  private Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  @i
  @Singleton
  Context provideContext() {
    return application;
  }

  @i
  @Singleton
  UserSession provideUtilsHelper(UserPreferences userPreferences) {
    return userPreferences;
  }
}
