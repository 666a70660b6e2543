/*
 * Provides CollectionsService to injected classes in two steps: get resolves the Retrofit
 * provider, then the static providesCollectionsService passes that Retrofit to AppModule.INSTANCE.
 * Nothing is stored between calls except the provider itself. Preconditions turns a null module
 * result into an immediate NullPointerException rather than a null injection.
 */
package com.dradetro.collective.app.di;

import com.dradetro.collective.app.api.CollectionsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidesCollectionsServiceFactory implements Factory<CollectionsService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesCollectionsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CollectionsService get() {
    return providesCollectionsService(retrofitProvider.get());
  }

  public static AppModule_ProvidesCollectionsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesCollectionsServiceFactory(retrofitProvider);
  }

  public static CollectionsService providesCollectionsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesCollectionsService(retrofit));
  }
}
