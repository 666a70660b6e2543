/*
 * Declares the one method a Dagger component uses to fill a MultiDownloadFragment's injected
 * fields.
 */
package com.dradetro.collective.app.ui.downloadAndShare.download;

public interface MultiDownloadFragment_GeneratedInjector {
  void injectMultiDownloadFragment(MultiDownloadFragment multiDownloadFragment);
}
