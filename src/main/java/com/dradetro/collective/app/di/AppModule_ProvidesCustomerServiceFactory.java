/*
 * Resolves CustomerService for injection from a Retrofit. get fetches a Retrofit through the
 * provider given at construction and passes it to providesCustomerService, which defers to
 * AppModule.INSTANCE. Each get repeats the module call, and Preconditions rejects a null return
 * with a NullPointerException before it reaches the caller.
 */
package com.dradetro.collective.app.di;

import com.dradetro.collective.app.api.CustomerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvidesCustomerServiceFactory implements Factory<CustomerService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesCustomerServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerService get() {
    return providesCustomerService(retrofitProvider.get());
  }

  public static AppModule_ProvidesCustomerServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesCustomerServiceFactory(retrofitProvider);
  }

  public static CustomerService providesCustomerService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesCustomerService(retrofit));
  }
}
