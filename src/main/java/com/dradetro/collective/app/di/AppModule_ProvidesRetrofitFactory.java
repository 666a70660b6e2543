/*
 * Builds a Retrofit from three provided inputs: a base URL String, an OkHttpClient and a
 * MoshiConverterFactory. get resolves all three on each call and hands them to AppModule's
 * providesRetrofit. The service factories in this package read a Retrofit of this type through
 * their providers to create AssetsService, AuthService and the other services.
 */
package com.dradetro.collective.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class AppModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  /**
   * This String binding, such as the one BaseUrlModule_ProvidesBaseUrlFactory supplies, is passed
   * on as the baseUrl argument.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<MoshiConverterFactory> moshiConverterFactoryProvider;

  public AppModule_ProvidesRetrofitFactory(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.moshiConverterFactoryProvider = moshiConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(baseUrlProvider.get(), clientProvider.get(), moshiConverterFactoryProvider.get());
  }

  public static AppModule_ProvidesRetrofitFactory create(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<MoshiConverterFactory> moshiConverterFactoryProvider) {
    return new AppModule_ProvidesRetrofitFactory(baseUrlProvider, clientProvider, moshiConverterFactoryProvider);
  }

  public static Retrofit providesRetrofit(String baseUrl, OkHttpClient client,
      MoshiConverterFactory moshiConverterFactory) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesRetrofit(baseUrl, client, moshiConverterFactory));
  }
}
