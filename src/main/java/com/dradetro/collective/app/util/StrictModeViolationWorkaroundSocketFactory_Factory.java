/*
 * Dagger factory for StrictModeViolationWorkaroundSocketFactory, which takes no dependencies.
 * create always returns one shared factory held in a holder class that the JVM loads on first
 * access. get and newInstance build a new socket factory on every call.
 */
package com.dradetro.collective.app.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StrictModeViolationWorkaroundSocketFactory_Factory implements Factory<StrictModeViolationWorkaroundSocketFactory> {
  @Override
  public StrictModeViolationWorkaroundSocketFactory get() {
    return newInstance();
  }

  public static StrictModeViolationWorkaroundSocketFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StrictModeViolationWorkaroundSocketFactory newInstance() {
    return new StrictModeViolationWorkaroundSocketFactory();
  }

  private static final class InstanceHolder {
    private static final StrictModeViolationWorkaroundSocketFactory_Factory INSTANCE = new StrictModeViolationWorkaroundSocketFactory_Factory();
  }
}
