/*
 * Builds one OkHttpClient in the constructor, plus two Retrofit instances that share it: one on
 * AppConfig.apiBaseUrl and one on AppConfig.logUrl. The provide methods turn these into ApiService
 * and UpdateApi. The client has 15-second connect, read and write timeouts, an SSL socket factory
 * backed by the platform default trust managers, a HeaderInterceptor and a logging interceptor.
 * Both Retrofits parse bodies with Gson and return RxJava 2 types. All network setup happens at
 * construction, before either service can be requested.
 */
package com.quatatec.zuilaidian.app.inject.module;

import dagger.Module;
import dagger.Provides;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.api.UpdateApi;
import com.quatatec.zuilaidian.app.AppConfig;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

  private Retrofit altRetrofit;

  private Retrofit apiRetrofit;

  /**
   * The application parameter is used only to pass its context to createSslSocketFactory.
   */
  public NetworkModule(Application application) {
    HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor(
                    new HttpLoggingInterceptor.Logger() {
                      @Override
                      public void log(String message) {
                        Log.d("print", "okhttp=>" + message);
                      }
                    });

    // At level NONE the interceptor logs nothing. Raising it to BASIC, HEADERS or BODY sends
    // request and response lines through the Log.d callback above.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    HeaderInterceptor headerInterceptor = new HeaderInterceptor();
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    OkHttpClient okHttpClient = null;

    try {
      // Application interceptors run in the order added, so the logging interceptor sees each
      // request after HeaderInterceptor has handled it. createTrustManagers() runs twice here:
      // once inside createSslSocketFactory, and once for the X509TrustManager argument taken from
      // index 0.
      okHttpClient =
              builder
                      .connectTimeout(15, TimeUnit.SECONDS)
                      .readTimeout(15, TimeUnit.SECONDS)
                      .writeTimeout(15, TimeUnit.SECONDS)
                      .sslSocketFactory(createSslSocketFactory(application.getApplicationContext()),
                              (X509TrustManager) createTrustManagers()[0])
                      .addInterceptor(headerInterceptor)
                      .addInterceptor(loggingInterceptor)
                      .build();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Retrofit's Builder rejects a base URL whose path does not end in '/', so
    // AppConfig.apiBaseUrl has to meet that rule.
    apiRetrofit =
        new Retrofit.Builder()
                .baseUrl(AppConfig.apiBaseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    // Uses the same okHttpClient, so both endpoints get the same timeouts, TLS settings and
    // interceptors.
    altRetrofit =
        new Retrofit.Builder()
                .baseUrl(AppConfig.logUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
  }

  /**
   * Initializes an SSLContext with the default trust managers and a null key-manager array, so no
   * client certificate is sent. Any checked failure is rethrown as RuntimeException, which the
   * constructor's catch block receives.
   */
  protected static javax.net.ssl.SSLSocketFactory createSslSocketFactory(Context context) {
    try {
      SSLContext sslContext = SSLContext.getInstance("SSL");
      sslContext.init(null, createTrustManagers(), new SecureRandom());
      return sslContext.getSocketFactory();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  // Platform default trust managers, so server certificates are verified
  private static TrustManager[] createTrustManagers() throws GeneralSecurityException {
    TrustManagerFactory trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    // A null KeyStore makes the factory load the system's default certificate store.
    trustManagerFactory.init((KeyStore) null);
    return trustManagerFactory.getTrustManagers();
  }

  /**
   * Retrofit.create builds a new proxy on every direct call. One shared instance depends on the
   * component's caching, which is DoubleCheck in AppComponentImpl.
   */
  @Provides
  @Singleton
  public ApiService provideApiService() {
    return apiRetrofit.create(ApiService.class);
  }

  @Provides
  @Singleton
  public UpdateApi provideAltApiService() {
    return altRetrofit.create(UpdateApi.class);
  }
}
