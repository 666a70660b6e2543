/*
 * Fills in HomeFragment's navigationDispatcher field on an instance that already exists.
 * injectMembers asks the provider for a dispatcher and hands it to the static setter, which
 * assigns the field.
 */
package com.dradetro.collective.app.ui.dashboard.home;

import com.dradetro.collective.app.ui.NavigationDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public HomeFragment_MembersInjector(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new HomeFragment_MembersInjector(navigationDispatcherProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The dispatcher is requested anew on every call rather than held by this injector.
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
  }

  public static void injectNavigationDispatcher(HomeFragment instance,
      NavigationDispatcher navigationDispatcher) {
    // This is a direct field assignment, so it compiles only while the field stays non-private.
    instance.navigationDispatcher = navigationDispatcher;
  }
}
