/*
 * Declares the method Hilt's component calls to inject an AssetFragment's dependencies.
 */
package com.dradetro.collective.app.ui.asset;

public interface AssetFragment_GeneratedInjector {
  void injectAssetFragment(AssetFragment assetFragment);
}
