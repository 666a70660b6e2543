/*
 * Builds AuthService objects for injection by asking the Retrofit provider on every get and
 * passing that Retrofit to AppModule.INSTANCE.providesAuthService. Any reuse of instances depends
 * on the provider or the module, not on this class. create only wraps the provider, and
 * Preconditions rejects a null service with a NullPointerException.
 */
package com.dradetro.collective.app.di;

import com.dradetro.collective.app.api.AuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidesAuthServiceFactory implements Factory<AuthService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesAuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    return providesAuthService(retrofitProvider.get());
  }

  public static AppModule_ProvidesAuthServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesAuthServiceFactory(retrofitProvider);
  }

  public static AuthService providesAuthService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesAuthService(retrofit));
  }
}
