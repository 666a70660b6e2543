/*
 * Builds AssetViewModel instances for Dagger from four providers. create only stores the providers
 * and resolves nothing. Each get call pulls one value from every provider, in the constructor's
 * parameter order, and passes them to newInstance. newInstance holds the only constructor call,
 * and it can also be called directly with ready-made dependencies.
 */
package com.dradetro.collective.app.ui.asset;

import androidx.lifecycle.SavedStateHandle;

import com.dradetro.collective.app.api.AssetsService;
import com.dradetro.collective.app.api.CollectionsService;
import com.dradetro.collective.app.ui.NavigationDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetViewModel_Factory implements Factory<AssetViewModel> {
  private final Provider<AssetsService> assetsServiceProvider;

  private final Provider<CollectionsService> collectionsServiceProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  /**
   * Resolved on each get rather than once, so every view model receives whatever handle the
   * provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AssetViewModel_Factory(Provider<AssetsService> assetsServiceProvider,
      Provider<CollectionsService> collectionsServiceProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.assetsServiceProvider = assetsServiceProvider;
    this.collectionsServiceProvider = collectionsServiceProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AssetViewModel get() {
    // Each call builds a new view model, while its dependencies are shared only as far as their
    // providers' scoping makes them.
    return newInstance(assetsServiceProvider.get(), collectionsServiceProvider.get(), navigationDispatcherProvider.get(), savedStateHandleProvider.get());
  }

  public static AssetViewModel_Factory create(Provider<AssetsService> assetsServiceProvider,
      Provider<CollectionsService> collectionsServiceProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Stores the providers without calling them, so no dependency is created until get runs.
    return new AssetViewModel_Factory(assetsServiceProvider, collectionsServiceProvider, navigationDispatcherProvider, savedStateHandleProvider);
  }

  public static AssetViewModel newInstance(AssetsService assetsService,
      CollectionsService collectionsService, NavigationDispatcher navigationDispatcher,
      SavedStateHandle savedStateHandle) {
    // Both get and outside callers go through this one constructor call, so a constructor change
    // touches only this line and get.
    return new AssetViewModel(assetsService, collectionsService, navigationDispatcher, savedStateHandle);
  }
}
