/*
 * Sets two fields of a WelcomeFragment: a SessionManager and a NavigationDispatcher. The injector
 * stores one provider for each. injectMembers fetches from both and writes through the two static
 * setters, which can also be called on their own.
 */
package com.dradetro.collective.app.ui.login;

import com.dradetro.collective.app.api.SessionManager;
import com.dradetro.collective.app.ui.NavigationDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public WelcomeFragment_MembersInjector(Provider<SessionManager> sessionManagerProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  public static MembersInjector<WelcomeFragment> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new WelcomeFragment_MembersInjector(sessionManagerProvider, navigationDispatcherProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    // The session manager is set first. If its provider throws, navigationDispatcher is never
    // fetched and stays unset.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
  }

  public static void injectSessionManager(WelcomeFragment instance,
      SessionManager sessionManager) {
    // Writes the field directly and does not check for null.
    instance.sessionManager = sessionManager;
  }

  public static void injectNavigationDispatcher(WelcomeFragment instance,
      NavigationDispatcher navigationDispatcher) {
    instance.navigationDispatcher = navigationDispatcher;
  }
}
