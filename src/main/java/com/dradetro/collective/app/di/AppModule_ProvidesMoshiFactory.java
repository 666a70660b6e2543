package com.dradetro.collective.app.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesMoshiFactory implements Factory<Moshi> {
  @Override
  public Moshi get() {
    return providesMoshi();
  }

  /**
   * The factory has no state, so one instance is shared; the holder class creates it only on first
   * use.
   */
  public static AppModule_ProvidesMoshiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Moshi providesMoshi() {
    // Each call builds a new Moshi with the app's adapters; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesMoshi());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesMoshiFactory INSTANCE = new AppModule_ProvidesMoshiFactory();
  }
}
