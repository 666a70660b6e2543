/*
 * Fills three fields of a DownloadFormatsBottomSheetFragment from Dagger providers: a
 * SessionManager, an AssetUsageRepository and a base URL string. The constructor or create stores
 * the three providers. injectMembers then asks each provider for a value and passes it to a static
 * setter, which writes it straight into the fragment's field. The static setters can also be
 * called on their own to set a single field.
 */
package com.dradetro.collective.app.ui.downloadAndShare.download;

import com.dradetro.collective.app.api.SessionManager;
import com.dradetro.collective.app.data.AssetUsageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadFormatsBottomSheetFragment_MembersInjector implements MembersInjector<DownloadFormatsBottomSheetFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AssetUsageRepository> assetUsageRepositoryProvider;

  /**
   * A plain String provider with no qualifier on this side, so the value it yields is the
   * fragment's baseUrl.
   */
  private final Provider<String> baseUrlProvider;

  public DownloadFormatsBottomSheetFragment_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<AssetUsageRepository> assetUsageRepositoryProvider,
      Provider<String> baseUrlProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.assetUsageRepositoryProvider = assetUsageRepositoryProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static MembersInjector<DownloadFormatsBottomSheetFragment> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<AssetUsageRepository> assetUsageRepositoryProvider,
      Provider<String> baseUrlProvider) {
    return new DownloadFormatsBottomSheetFragment_MembersInjector(sessionManagerProvider, assetUsageRepositoryProvider, baseUrlProvider);
  }

  @Override
  public void injectMembers(DownloadFormatsBottomSheetFragment instance) {
    // Fields are set in this order: session manager, then repository, then base URL. Each get()
    // runs just before its own write, so if a provider throws, the fields after it stay unset.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectAssetUsageRepository(instance, assetUsageRepositoryProvider.get());
    injectBaseUrl(instance, baseUrlProvider.get());
  }

  public static void injectSessionManager(DownloadFormatsBottomSheetFragment instance,
      SessionManager sessionManager) {
    // Assigns the package-visible field directly and does not check for null, so whatever the
    // caller passes ends up in the field.
    instance.sessionManager = sessionManager;
  }

  public static void injectAssetUsageRepository(DownloadFormatsBottomSheetFragment instance,
      AssetUsageRepository assetUsageRepository) {
    instance.assetUsageRepository = assetUsageRepository;
  }

  public static void injectBaseUrl(DownloadFormatsBottomSheetFragment instance, String baseUrl) {
    instance.baseUrl = baseUrl;
  }
}
