/*
 * Declares the one method a Dagger component uses to fill a DownloadFormatsBottomSheetFragment's
 * injected fields.
 */
package com.dradetro.collective.app.ui.downloadAndShare.download;

public interface DownloadFormatsBottomSheetFragment_GeneratedInjector {
  void injectDownloadFormatsBottomSheetFragment(
      DownloadFormatsBottomSheetFragment downloadFormatsBottomSheetFragment);
}
