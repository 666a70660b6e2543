/*
 * Declares the method through which Hilt injects an AddToCollectionBottomSheetFragment's
 * dependencies.
 */
package com.dradetro.collective.app.ui.asset.addToCollection;

public interface AddToCollectionBottomSheetFragment_GeneratedInjector {
  void injectAddToCollectionBottomSheetFragment(
      AddToCollectionBottomSheetFragment addToCollectionBottomSheetFragment);
}
