/*
 * Sets grid span sizes for the concatenated adapter: items of view type 0 fill a whole row, e.g.
 * three columns when spanCount is 3, and all other items take one column.
 */
package com.dradetro.collective.app.ui.search

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager

class SearchFragmentSpanSizeLookup(
  private val wrappedAdapter: ConcatAdapter,
  private val gridLayoutManager: GridLayoutManager,
) :
  GridLayoutManager.SpanSizeLookup() {
  override fun getSpanSize(position: Int): Int {
    return when {
      // Positions past the adapter's end get 0 without the adapter being queried.
      position >= wrappedAdapter.itemCount -> 0
      wrappedAdapter.getItemViewType(position) == 0 -> gridLayoutManager.spanCount
      else -> 1
    }
  }
}
