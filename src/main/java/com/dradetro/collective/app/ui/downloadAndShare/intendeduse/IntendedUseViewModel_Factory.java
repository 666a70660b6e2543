/*
 * Builds IntendedUseViewModel instances for Dagger. It holds a provider for the
 * AssetUsageRepository. Each get() call fetches a repository and passes it to newInstance, which
 * calls the view model's constructor.
 */
package com.dradetro.collective.app.ui.downloadAndShare.intendeduse;

import com.dradetro.collective.app.data.AssetUsageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntendedUseViewModel_Factory implements Factory<IntendedUseViewModel> {
  private final Provider<AssetUsageRepository> assetUsageRepositoryProvider;

  public IntendedUseViewModel_Factory(Provider<AssetUsageRepository> assetUsageRepositoryProvider) {
    this.assetUsageRepositoryProvider = assetUsageRepositoryProvider;
  }

  @Override
  public IntendedUseViewModel get() {
    // Each call builds a new view model, so any reuse has to come from the caller, such as a
    // ViewModelStore.
    return newInstance(assetUsageRepositoryProvider.get());
  }

  public static IntendedUseViewModel_Factory create(
      Provider<AssetUsageRepository> assetUsageRepositoryProvider) {
    return new IntendedUseViewModel_Factory(assetUsageRepositoryProvider);
  }

  /**
   * Static, so code that already has a repository can build the view model without a provider.
   */
  public static IntendedUseViewModel newInstance(AssetUsageRepository assetUsageRepository) {
    return new IntendedUseViewModel(assetUsageRepository);
  }
}
