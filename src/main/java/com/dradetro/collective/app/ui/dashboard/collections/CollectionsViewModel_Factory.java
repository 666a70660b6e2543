/*
 * Builds CollectionsViewModel objects for Dagger's dependency graph. The factory keeps one
 * provider per constructor argument: a collections service and a navigation dispatcher. When get()
 * is called, it takes a value from each provider and passes both to newInstance, which calls the
 * constructor. The static create() method builds the factory from the two providers.
 */
package com.dradetro.collective.app.ui.dashboard.collections;

import com.dradetro.collective.app.api.CollectionsService;
import com.dradetro.collective.app.ui.NavigationDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionsViewModel_Factory implements Factory<CollectionsViewModel> {
  private final Provider<CollectionsService> collectionsServiceProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public CollectionsViewModel_Factory(Provider<CollectionsService> collectionsServiceProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.collectionsServiceProvider = collectionsServiceProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  @Override
  public CollectionsViewModel get() {
    // Each call asks both providers again and constructs a new view model, so this factory never
    // reuses an earlier one.
    return newInstance(collectionsServiceProvider.get(), navigationDispatcherProvider.get());
  }

  public static CollectionsViewModel_Factory create(
      Provider<CollectionsService> collectionsServiceProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new CollectionsViewModel_Factory(collectionsServiceProvider, navigationDispatcherProvider);
  }

  /**
   * This is static, so a caller that already holds both arguments can build the view model without
   * a factory instance.
   */
  public static CollectionsViewModel newInstance(CollectionsService collectionsService,
      NavigationDispatcher navigationDispatcher) {
    return new CollectionsViewModel(collectionsService, navigationDispatcher);
  }
}
