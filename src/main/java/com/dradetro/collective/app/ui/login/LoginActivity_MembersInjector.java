/*
 * Sets the navigationDispatcher field of a LoginActivity. The injector keeps one Provider, and
 * injectMembers takes a value from it and writes it through the static setter.
 */
package com.dradetro.collective.app.ui.login;

import com.dradetro.collective.app.ui.NavigationDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public LoginActivity_MembersInjector(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new LoginActivity_MembersInjector(navigationDispatcherProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The provider's scope decides whether this activity gets the same dispatcher that the other
    // login screens receive.
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
  }

  public static void injectNavigationDispatcher(LoginActivity instance,
      NavigationDispatcher navigationDispatcher) {
    // Direct field write with no null check, so the field holds exactly the value passed in.
    instance.navigationDispatcher = navigationDispatcher;
  }
}
