/*
 * Builds AddToCollectionViewModel instances for Dagger from two providers. create wraps the
 * providers without resolving them. Each get call pulls the collections service first and the
 * navigation dispatcher second, then passes both to newInstance, which holds the only constructor
 * call.
 */
package com.dradetro.collective.app.ui.asset.addToCollection;

import com.dradetro.collective.app.api.CollectionsService;
import com.dradetro.collective.app.ui.NavigationDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddToCollectionViewModel_Factory implements Factory<AddToCollectionViewModel> {
  private final Provider<CollectionsService> collectionsServiceProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public AddToCollectionViewModel_Factory(
      Provider<CollectionsService> collectionsServiceProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.collectionsServiceProvider = collectionsServiceProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  @Override
  public AddToCollectionViewModel get() {
    // Each call yields a new view model, while the service and dispatcher are as shared as their
    // providers make them.
    return newInstance(collectionsServiceProvider.get(), navigationDispatcherProvider.get());
  }

  public static AddToCollectionViewModel_Factory create(
      Provider<CollectionsService> collectionsServiceProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new AddToCollectionViewModel_Factory(collectionsServiceProvider, navigationDispatcherProvider);
  }

  public static AddToCollectionViewModel newInstance(CollectionsService collectionsService,
      NavigationDispatcher navigationDispatcher) {
    // Can be called directly with ready-made dependencies, bypassing the providers entirely.
    return new AddToCollectionViewModel(collectionsService, navigationDispatcher);
  }
}
