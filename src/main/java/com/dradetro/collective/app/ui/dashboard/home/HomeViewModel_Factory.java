/*
 * Constructs HomeViewModel for Dagger from two providers: one for the dashboard service and one
 * for the navigation dispatcher. get() draws a value from each provider and passes them to
 * newInstance, which calls the constructor. create() wraps the two providers in a new factory.
 */
package com.dradetro.collective.app.ui.dashboard.home;

import com.dradetro.collective.app.api.DashboardService;
import com.dradetro.collective.app.ui.NavigationDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<DashboardService> dashboardServiceProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public HomeViewModel_Factory(Provider<DashboardService> dashboardServiceProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.dashboardServiceProvider = dashboardServiceProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  @Override
  public HomeViewModel get() {
    // Both providers are queried on every call, so repeated get() calls produce separate view
    // models.
    return newInstance(dashboardServiceProvider.get(), navigationDispatcherProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<DashboardService> dashboardServiceProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new HomeViewModel_Factory(dashboardServiceProvider, navigationDispatcherProvider);
  }

  /**
   * This is usable directly when both constructor arguments are already in hand.
   */
  public static HomeViewModel newInstance(DashboardService dashboardService,
      NavigationDispatcher navigationDispatcher) {
    return new HomeViewModel(dashboardService, navigationDispatcher);
  }
}
