/*
 * Sets the navigationDispatcher field of a Welcome2Fragment. create or the constructor stores the
 * Provider, and each injectMembers call takes a value from it and assigns it with the static
 * setter.
 */
package com.dradetro.collective.app.ui.login;

import com.dradetro.collective.app.ui.NavigationDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Welcome2Fragment_MembersInjector implements MembersInjector<Welcome2Fragment> {
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public Welcome2Fragment_MembersInjector(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  public static MembersInjector<Welcome2Fragment> create(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new Welcome2Fragment_MembersInjector(navigationDispatcherProvider);
  }

  @Override
  public void injectMembers(Welcome2Fragment instance) {
    // The value is fetched at injection time, so the provider must be able to supply a dispatcher
    // by then.
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
  }

  public static void injectNavigationDispatcher(Welcome2Fragment instance,
      NavigationDispatcher navigationDispatcher) {
    instance.navigationDispatcher = navigationDispatcher;
  }
}
