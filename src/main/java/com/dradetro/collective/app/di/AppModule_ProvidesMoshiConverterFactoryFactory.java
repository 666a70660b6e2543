/*
 * Turns a Moshi instance into the MoshiConverterFactory that Retrofit consumes, by way of
 * AppModule's providesMoshiConverterFactory. get draws the Moshi from moshiProvider on each call,
 * so whether the same Moshi is reused depends on how that provider is scoped. The result goes
 * through Preconditions, and a null converter factory throws a NullPointerException.
 */
package com.dradetro.collective.app.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

public final class AppModule_ProvidesMoshiConverterFactoryFactory implements Factory<MoshiConverterFactory> {
  private final Provider<Moshi> moshiProvider;

  public AppModule_ProvidesMoshiConverterFactoryFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MoshiConverterFactory get() {
    return providesMoshiConverterFactory(moshiProvider.get());
  }

  public static AppModule_ProvidesMoshiConverterFactoryFactory create(
      Provider<Moshi> moshiProvider) {
    return new AppModule_ProvidesMoshiConverterFactoryFactory(moshiProvider);
  }

  public static MoshiConverterFactory providesMoshiConverterFactory(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesMoshiConverterFactory(moshi));
  }
}
