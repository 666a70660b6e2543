/*
 * Fills the four injected fields of a MainActivity: a NavigationDispatcher, an AuthService, a
 * SessionManager and a String base URL. The injector keeps one Provider per field. injectMembers
 * takes a value from each provider and passes it to the matching static setter, which assigns the
 * field directly. The setters can also be called one at a time with a value already at hand.
 * create takes the same arguments in the same order as the constructor. Whether repeated
 * injections receive the same instances depends on how each provider is scoped, not on this class.
 */
package com.dradetro.collective.app.ui;

import com.dradetro.collective.app.api.AuthService;
import com.dradetro.collective.app.api.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MainActivity's four injected fields directly, so they must stay non-private and non-final.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<String> baseUrlProvider;

  /**
   * The constructor only stores the providers and resolves none of them. A binding that fails
   * shows up when injectMembers runs, not when the injector is built.
   */
  public MainActivity_MembersInjector(Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<AuthService> authServiceProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<String> baseUrlProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.authServiceProvider = authServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<AuthService> authServiceProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<String> baseUrlProvider) {
    return new MainActivity_MembersInjector(navigationDispatcherProvider, authServiceProvider, sessionManagerProvider, baseUrlProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in declaration order; each provider is asked again on every injection.
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectBaseUrl(instance, baseUrlProvider.get());
  }

  public static void injectNavigationDispatcher(MainActivity instance,
      NavigationDispatcher navigationDispatcher) {
    // This is a plain assignment with no null check, so whatever the provider returned ends up in
    // the field.
    instance.navigationDispatcher = navigationDispatcher;
  }

  public static void injectAuthService(MainActivity instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectSessionManager(MainActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * The unqualified String binding, so this is BaseUrlModule's base URL.
   */
  public static void injectBaseUrl(MainActivity instance, String baseUrl) {
    // The base URL goes in last. If an earlier provider throws, this field and any others after
    // the failure stay unset.
    instance.baseUrl = baseUrl;
  }
}
