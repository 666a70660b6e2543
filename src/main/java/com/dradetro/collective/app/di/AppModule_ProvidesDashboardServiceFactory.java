/*
 * Creates DashboardService for the dependency graph by feeding the Retrofit provider into
 * AppModule's providesDashboardService. get and the static helper run the same code, so calling
 * the helper directly with a Retrofit behaves like get. A null from the module fails at once with
 * a NullPointerException from Preconditions.
 */
package com.dradetro.collective.app.di;

import com.dradetro.collective.app.api.DashboardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidesDashboardServiceFactory implements Factory<DashboardService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesDashboardServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DashboardService get() {
    return providesDashboardService(retrofitProvider.get());
  }

  public static AppModule_ProvidesDashboardServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesDashboardServiceFactory(retrofitProvider);
  }

  public static DashboardService providesDashboardService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesDashboardService(retrofit));
  }
}
