/*
 * Keeps the multi-select actions in step with the selection tracker: on every selection change,
 * the four menu buttons and the fragment's download and share FABs are enabled exactly when
 * something is selected.
 */
package com.dradetro.collective.app.ui.search

import androidx.recyclerview.selection.SelectionTracker
import com.dradetro.collective.app.databinding.ViewAssetSearchMultiSelectFabMenuBinding
import com.dradetro.collective.app.model.SearchAsset

class SearchFragmentSelectionObserver(
  private val fabMenuBinding: ViewAssetSearchMultiSelectFabMenuBinding,
  private val fragment: SearchFragment,
) :
  SelectionTracker.SelectionObserver<SearchAsset>() {
  override fun onSelectionChanged() {
    super.onSelectionChanged()
    fabMenuBinding.downloadFabButton.isEnabled = fragment.tracker.hasSelection()
    fabMenuBinding.shareFabButton.isEnabled = fragment.tracker.hasSelection()
    fabMenuBinding.viewSelectionFabButton.isEnabled = fragment.tracker.hasSelection()
    fabMenuBinding.clearSelectionFabButton.isEnabled = fragment.tracker.hasSelection()

    // The fragment's own FABs follow the same rule, so with an empty selection all six buttons are
    // disabled.
    fragment.binding.downloadFab.isEnabled = fragment.tracker.hasSelection()
    fragment.binding.shareFab.isEnabled = fragment.tracker.hasSelection()
  }
}
