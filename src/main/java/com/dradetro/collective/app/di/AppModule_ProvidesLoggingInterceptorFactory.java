/*
 * Supplies an HttpLoggingInterceptor from AppModule with no dependencies and null-checks the
 * result on each get. The factory keeps no state, so create always returns the same factory held
 * in InstanceHolder.
 */
package com.dradetro.collective.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvidesLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return providesLoggingInterceptor();
  }

  public static AppModule_ProvidesLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor providesLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesLoggingInterceptor());
  }

  /**
   * The JVM creates this instance only when create first touches the nested class.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvidesLoggingInterceptorFactory INSTANCE = new AppModule_ProvidesLoggingInterceptorFactory();
  }
}
