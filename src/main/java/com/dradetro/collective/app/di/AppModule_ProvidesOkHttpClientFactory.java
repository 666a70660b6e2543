/*
 * Assembles the OkHttpClient for the dependency graph from five inputs: the headers, unauthorized
 * and error-logging interceptors from the app's api package, an HttpLoggingInterceptor, and a
 * socket factory. get resolves each provider and passes the objects to AppModule's
 * providesOkHttpClient, which decides how they are attached to the client. The resulting client is
 * the type that AppModule_ProvidesRetrofitFactory takes from its client provider.
 */
package com.dradetro.collective.app.di;

import com.dradetro.collective.app.api.ErrorLoggingInterceptor;
import com.dradetro.collective.app.api.HeadersInterceptor;
import com.dradetro.collective.app.api.UnauthorizedInterceptor;
import com.dradetro.collective.app.util.StrictModeViolationWorkaroundSocketFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * There is one provider per argument of providesOkHttpClient, and the constructor and create
   * take them in that same order. Because the five types differ, passing two of them in swapped
   * positions fails to compile.
   */
  private final Provider<HeadersInterceptor> headersInterceptorProvider;

  private final Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<ErrorLoggingInterceptor> errorLoggingInterceptorProvider;

  private final Provider<StrictModeViolationWorkaroundSocketFactory> socketFactoryProvider;

  public AppModule_ProvidesOkHttpClientFactory(
      Provider<HeadersInterceptor> headersInterceptorProvider,
      Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ErrorLoggingInterceptor> errorLoggingInterceptorProvider,
      Provider<StrictModeViolationWorkaroundSocketFactory> socketFactoryProvider) {
    this.headersInterceptorProvider = headersInterceptorProvider;
    this.unauthorizedInterceptorProvider = unauthorizedInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.errorLoggingInterceptorProvider = errorLoggingInterceptorProvider;
    this.socketFactoryProvider = socketFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolves all five providers on every get, left to right, before the module is called. If any
    // provider throws, no client is built.
    return providesOkHttpClient(headersInterceptorProvider.get(), unauthorizedInterceptorProvider.get(), loggingInterceptorProvider.get(), errorLoggingInterceptorProvider.get(), socketFactoryProvider.get());
  }

  public static AppModule_ProvidesOkHttpClientFactory create(
      Provider<HeadersInterceptor> headersInterceptorProvider,
      Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ErrorLoggingInterceptor> errorLoggingInterceptorProvider,
      Provider<StrictModeViolationWorkaroundSocketFactory> socketFactoryProvider) {
    return new AppModule_ProvidesOkHttpClientFactory(headersInterceptorProvider, unauthorizedInterceptorProvider, loggingInterceptorProvider, errorLoggingInterceptorProvider, socketFactoryProvider);
  }

  public static OkHttpClient providesOkHttpClient(HeadersInterceptor headersInterceptor,
      UnauthorizedInterceptor unauthorizedInterceptor,
      HttpLoggingInterceptor loggingInterceptor,
      ErrorLoggingInterceptor errorLoggingInterceptor,
      StrictModeViolationWorkaroundSocketFactory socketFactory) {
    // Preconditions rejects a null client with a NullPointerException, so injected code never
    // receives null from here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesOkHttpClient(headersInterceptor, unauthorizedInterceptor, loggingInterceptor, errorLoggingInterceptor, socketFactory));
  }
}
