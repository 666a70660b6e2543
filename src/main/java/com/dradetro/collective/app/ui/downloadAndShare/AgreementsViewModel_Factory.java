/*
 * Builds AgreementsViewModel for Dagger from a single provider of the asset usage repository.
 * get() takes a repository from the provider and passes it to newInstance, which calls the
 * constructor. create() wraps the provider in a new factory.
 */
package com.dradetro.collective.app.ui.downloadAndShare;

import com.dradetro.collective.app.data.AssetUsageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgreementsViewModel_Factory implements Factory<AgreementsViewModel> {
  private final Provider<AssetUsageRepository> assetUsageRepositoryProvider;

  public AgreementsViewModel_Factory(
      Provider<AssetUsageRepository> assetUsageRepositoryProvider) {
    this.assetUsageRepositoryProvider = assetUsageRepositoryProvider;
  }

  @Override
  public AgreementsViewModel get() {
    // The repository is fetched fresh on each call, and a new view model is returned every time.
    return newInstance(assetUsageRepositoryProvider.get());
  }

  public static AgreementsViewModel_Factory create(
      Provider<AssetUsageRepository> assetUsageRepositoryProvider) {
    return new AgreementsViewModel_Factory(assetUsageRepositoryProvider);
  }

  public static AgreementsViewModel newInstance(AssetUsageRepository assetUsageRepository) {
    return new AgreementsViewModel(assetUsageRepository);
  }
}
