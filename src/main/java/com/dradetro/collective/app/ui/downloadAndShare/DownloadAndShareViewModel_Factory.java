/*
 * Constructs DownloadAndShareViewModel for Dagger from three providers: an assets service, an
 * asset usage repository and a navigation dispatcher. get() pulls one value from each provider and
 * passes them to newInstance, which calls the constructor. create() builds the factory from the
 * three providers, and the argument order there matches the constructor order.
 */
package com.dradetro.collective.app.ui.downloadAndShare;

import com.dradetro.collective.app.api.AssetsService;
import com.dradetro.collective.app.data.AssetUsageRepository;
import com.dradetro.collective.app.ui.NavigationDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadAndShareViewModel_Factory implements Factory<DownloadAndShareViewModel> {
  private final Provider<AssetsService> assetsServiceProvider;

  private final Provider<AssetUsageRepository> assetUsageRepositoryProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public DownloadAndShareViewModel_Factory(Provider<AssetsService> assetsServiceProvider,
      Provider<AssetUsageRepository> assetUsageRepositoryProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.assetsServiceProvider = assetsServiceProvider;
    this.assetUsageRepositoryProvider = assetUsageRepositoryProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  @Override
  public DownloadAndShareViewModel get() {
    // Arguments are fetched in constructor order: assets service, usage repository, then
    // dispatcher. Every call fetches all three again and builds a new view model.
    return newInstance(assetsServiceProvider.get(), assetUsageRepositoryProvider.get(), navigationDispatcherProvider.get());
  }

  public static DownloadAndShareViewModel_Factory create(
      Provider<AssetsService> assetsServiceProvider,
      Provider<AssetUsageRepository> assetUsageRepositoryProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new DownloadAndShareViewModel_Factory(assetsServiceProvider, assetUsageRepositoryProvider, navigationDispatcherProvider);
  }

  /**
   * This is static, so the view model can be built from ready arguments without creating a
   * factory.
   */
  public static DownloadAndShareViewModel newInstance(AssetsService assetsService,
      AssetUsageRepository assetUsageRepository, NavigationDispatcher navigationDispatcher) {
    return new DownloadAndShareViewModel(assetsService, assetUsageRepository, navigationDispatcher);
  }
}
