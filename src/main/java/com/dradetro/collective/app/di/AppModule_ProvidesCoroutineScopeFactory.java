/*
 * Supplies a CoroutineScope by calling AppModule's providesCoroutineScope on each get and checking
 * that the result is non-null. The factory has no dependencies, so create returns one instance
 * kept in InstanceHolder, which is initialized the first time it is used.
 */
package com.dradetro.collective.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvidesCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return providesCoroutineScope();
  }

  public static AppModule_ProvidesCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope providesCoroutineScope() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesCoroutineScope());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesCoroutineScopeFactory INSTANCE = new AppModule_ProvidesCoroutineScopeFactory();
  }
}
