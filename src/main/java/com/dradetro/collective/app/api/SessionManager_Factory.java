/*
 * Supplies SessionManager objects through Dagger's Factory interface from three providers:
 * Context, NavigationDispatcher and EventBus. create() wraps the providers in a factory, and get()
 * resolves all three and forwards them to newInstance, which calls the SessionManager constructor
 * directly.
 */
package com.dradetro.collective.app.api;

import android.content.Context;

import com.dradetro.collective.app.data.EventBus;
import com.dradetro.collective.app.ui.NavigationDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  private final Provider<EventBus> eventBusProvider;

  public SessionManager_Factory(Provider<Context> contextProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SessionManager get() {
    // Providers are resolved left to right in constructor order, so if one throws, the later ones
    // are not consulted and no SessionManager is built.
    return newInstance(contextProvider.get(), navigationDispatcherProvider.get(), eventBusProvider.get());
  }

  public static SessionManager_Factory create(Provider<Context> contextProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<EventBus> eventBusProvider) {
    return new SessionManager_Factory(contextProvider, navigationDispatcherProvider, eventBusProvider);
  }

  /**
   * Argument order here must match the SessionManager constructor; both get() and outside callers
   * depend on it.
   */
  public static SessionManager newInstance(Context context,
      NavigationDispatcher navigationDispatcher, EventBus eventBus) {
    return new SessionManager(context, navigationDispatcher, eventBus);
  }
}
