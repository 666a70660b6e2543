/*
 * Declares the method Hilt's component calls to inject an AssetCollectionsFragment's dependencies.
 */
package com.dradetro.collective.app.ui.asset.collections;

public interface AssetCollectionsFragment_GeneratedInjector {
  void injectAssetCollectionsFragment(AssetCollectionsFragment assetCollectionsFragment);
}
