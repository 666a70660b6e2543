/*
 * Builds CategoriesViewModel instances for Dagger from three providers. create only stores the
 * providers. Each get resolves the categories service, navigation dispatcher and saved state
 * handle in the constructor's order and passes them to newInstance, the single place the
 * constructor is called.
 */
package com.dradetro.collective.app.ui.dashboard.categories;

import androidx.lifecycle.SavedStateHandle;

import com.dradetro.collective.app.api.CategoriesService;
import com.dradetro.collective.app.ui.NavigationDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesViewModel_Factory implements Factory<CategoriesViewModel> {
  private final Provider<CategoriesService> categoriesServiceProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CategoriesViewModel_Factory(Provider<CategoriesService> categoriesServiceProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.categoriesServiceProvider = categoriesServiceProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CategoriesViewModel get() {
    // Every call resolves all three providers afresh and returns a new view model, so the saved
    // state comes from whatever handle the provider gives at that moment.
    return newInstance(categoriesServiceProvider.get(), navigationDispatcherProvider.get(), savedStateHandleProvider.get());
  }

  public static CategoriesViewModel_Factory create(
      Provider<CategoriesService> categoriesServiceProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Nothing is resolved here; providers are only kept for later get calls.
    return new CategoriesViewModel_Factory(categoriesServiceProvider, navigationDispatcherProvider, savedStateHandleProvider);
  }

  public static CategoriesViewModel newInstance(CategoriesService categoriesService,
      NavigationDispatcher navigationDispatcher, SavedStateHandle savedStateHandle) {
    // Lets callers build the view model with ready-made dependencies instead of providers.
    return new CategoriesViewModel(categoriesService, navigationDispatcher, savedStateHandle);
  }
}
