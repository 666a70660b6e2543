/*
 * Supplies AssetsService to the dependency graph. Each get call takes a Retrofit from the stored
 * provider and passes it to AppModule's providesAssetsService, and nothing is cached here. The
 * static providesAssetsService lets callers pass a Retrofit directly, and a null result from the
 * module throws a NullPointerException instead of being returned.
 */
package com.dradetro.collective.app.di;

import com.dradetro.collective.app.api.AssetsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidesAssetsServiceFactory implements Factory<AssetsService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesAssetsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AssetsService get() {
    return providesAssetsService(retrofitProvider.get());
  }

  public static AppModule_ProvidesAssetsServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesAssetsServiceFactory(retrofitProvider);
  }

  public static AssetsService providesAssetsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesAssetsService(retrofit));
  }
}
