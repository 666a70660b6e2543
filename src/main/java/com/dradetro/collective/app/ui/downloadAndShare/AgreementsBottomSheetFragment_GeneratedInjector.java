/*
 * Declares the one method through which Dagger's component injects an
 * AgreementsBottomSheetFragment instance.
 */
package com.dradetro.collective.app.ui.downloadAndShare;

public interface AgreementsBottomSheetFragment_GeneratedInjector {
  void injectAgreementsBottomSheetFragment(
      AgreementsBottomSheetFragment agreementsBottomSheetFragment);
}
