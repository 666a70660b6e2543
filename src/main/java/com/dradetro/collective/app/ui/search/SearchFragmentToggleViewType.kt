/*
 * Flips the stored search view type, then marks every adapter item changed so each rebinds with
 * the new layout.
 */
package com.dradetro.collective.app.ui.search

internal suspend fun SearchFragment.toggleSearchViewType() {
  userPreferencesManager.toggleAssetSearchViewType()

  // Redraw view types
  val itemCount = adapter.itemCount
  adapter.notifyItemRangeChanged(0, itemCount)
}
