/*
 * Builds SearchViewModel for Dagger. The four providers are stored at construction. Each get()
 * pulls one value from every provider, in constructor-argument order, and passes them to
 * newInstance, which calls the SearchViewModel constructor. newInstance can also be called
 * directly when the four arguments are already in hand, without going through any provider.
 */
package com.dradetro.collective.app.ui.search;

import androidx.lifecycle.SavedStateHandle;

import com.dradetro.collective.app.api.AssetsService;
import com.dradetro.collective.app.ui.NavigationDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<AssetsService> assetsServiceProvider;

  // An unqualified String provider, so the view model's base URL is whatever String the graph
  // supplies here.
  private final Provider<String> baseUrlProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SearchViewModel_Factory(Provider<AssetsService> assetsServiceProvider,
      Provider<String> baseUrlProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.assetsServiceProvider = assetsServiceProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SearchViewModel get() {
    // Nothing is cached: every call constructs a new SearchViewModel, and any reuse has to come
    // from the caller.
    return newInstance(assetsServiceProvider.get(), baseUrlProvider.get(), navigationDispatcherProvider.get(), savedStateHandleProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<AssetsService> assetsServiceProvider, Provider<String> baseUrlProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SearchViewModel_Factory(assetsServiceProvider, baseUrlProvider, navigationDispatcherProvider, savedStateHandleProvider);
  }

  public static SearchViewModel newInstance(AssetsService assetsService, String baseUrl,
      NavigationDispatcher navigationDispatcher, SavedStateHandle savedStateHandle) {
    return new SearchViewModel(assetsService, baseUrl, navigationDispatcher, savedStateHandle);
  }
}
