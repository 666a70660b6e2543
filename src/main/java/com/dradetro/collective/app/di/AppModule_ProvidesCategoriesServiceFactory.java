/*
 * Produces CategoriesService for the dependency graph. A call to get pulls a Retrofit from
 * retrofitProvider and forwards it to the static providesCategoriesService, which delegates to
 * AppModule's single module object. Preconditions checks the returned service, so a null from the
 * module surfaces as a NullPointerException at injection time.
 */
package com.dradetro.collective.app.di;

import com.dradetro.collective.app.api.CategoriesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidesCategoriesServiceFactory implements Factory<CategoriesService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesCategoriesServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CategoriesService get() {
    return providesCategoriesService(retrofitProvider.get());
  }

  public static AppModule_ProvidesCategoriesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesCategoriesServiceFactory(retrofitProvider);
  }

  public static CategoriesService providesCategoriesService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesCategoriesService(retrofit));
  }
}
