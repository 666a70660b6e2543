/*
 * Exposes UserService to injection sites by resolving the Retrofit provider on each get and
 * passing the result to AppModule's providesUserService. The static method makes the same call
 * without a provider. Preconditions makes a null module result throw a NullPointerException
 * instead of injecting null.
 */
package com.dradetro.collective.app.di;

import com.dradetro.collective.app.api.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidesUserServiceFactory implements Factory<UserService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesUserServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    return providesUserService(retrofitProvider.get());
  }

  public static AppModule_ProvidesUserServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesUserServiceFactory(retrofitProvider);
  }

  public static UserService providesUserService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesUserService(retrofit));
  }
}
