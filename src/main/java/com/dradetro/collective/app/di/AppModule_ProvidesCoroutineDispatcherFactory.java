/*
 * Hands out a CoroutineDispatcher from AppModule with no inputs, so one shared factory instance
 * serves every create call.
 */
package com.dradetro.collective.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppModule_ProvidesCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return providesCoroutineDispatcher();
  }

  public static AppModule_ProvidesCoroutineDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesCoroutineDispatcher() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesCoroutineDispatcher());
  }

  /**
   * The JVM initializes this nested class only on the first create call, so the single factory is
   * built lazily and without explicit locking.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvidesCoroutineDispatcherFactory INSTANCE = new AppModule_ProvidesCoroutineDispatcherFactory();
  }
}
