package com.dradetro.collective.app.ui;

import dagger.internal.Factory;

/**
 * Each get() creates a new NavigationDispatcher; the component keeps the one @Singleton instance
 * that every screen shares.
 */
public final class NavigationDispatcher_Factory implements Factory<NavigationDispatcher> {
  @Override
  public NavigationDispatcher get() {
    return newInstance();
  }

  public static NavigationDispatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationDispatcher newInstance() {
    return new NavigationDispatcher();
  }

  private static final class InstanceHolder {
    private static final NavigationDispatcher_Factory INSTANCE = new NavigationDispatcher_Factory();
  }
}
