/*
 * Builds AccessCodeViewModel instances for Dagger from five providers: navigation dispatcher,
 * device-id store, auth service, user service and session manager. create or the constructor
 * stores the providers. get() fetches one value from each and passes them to newInstance, which
 * calls the view model's constructor in the same argument order.
 */
package com.dradetro.collective.app.ui.login;

import com.dradetro.collective.app.api.AuthService;
import com.dradetro.collective.app.api.SessionManager;
import com.dradetro.collective.app.api.UserService;
import com.dradetro.collective.app.ui.NavigationDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessCodeViewModel_Factory implements Factory<AccessCodeViewModel> {
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  private final Provider<DeviceIdStore> deviceIdStoreProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Parameter order has to match create and newInstance, because the constructor call passes the
   * arguments by position.
   */
  public AccessCodeViewModel_Factory(Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<DeviceIdStore> deviceIdStoreProvider, Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.deviceIdStoreProvider = deviceIdStoreProvider;
    this.authServiceProvider = authServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AccessCodeViewModel get() {
    // The providers are read left to right. If one throws, the providers after it are never asked
    // and no view model is returned.
    return newInstance(navigationDispatcherProvider.get(), deviceIdStoreProvider.get(), authServiceProvider.get(), userServiceProvider.get(), sessionManagerProvider.get());
  }

  public static AccessCodeViewModel_Factory create(
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<DeviceIdStore> deviceIdStoreProvider, Provider<AuthService> authServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AccessCodeViewModel_Factory(navigationDispatcherProvider, deviceIdStoreProvider, authServiceProvider, userServiceProvider, sessionManagerProvider);
  }

  /**
   * Static entry point for callers that already hold the five dependencies. The order is
   * dispatcher, device-id store, auth service, user service, session manager.
   */
  public static AccessCodeViewModel newInstance(NavigationDispatcher navigationDispatcher,
      DeviceIdStore deviceIdStore, AuthService authService, UserService userService,
      SessionManager sessionManager) {
    return new AccessCodeViewModel(navigationDispatcher, deviceIdStore, authService, userService, sessionManager);
  }
}
