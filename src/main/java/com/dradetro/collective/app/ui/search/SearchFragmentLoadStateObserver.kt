/*
 * Shows or hides the no-results group from Paging load states; the shared flag makes the first
 * emission always hide it.
 */
package com.dradetro.collective.app.ui.search

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlin.jvm.internal.Ref

internal class SearchFragmentLoadStateObserver(
  private val firstLoad: Ref.BooleanRef,
  private val fragment: SearchFragment,
) :
  Function1<CombinedLoadStates, Unit> {
  override fun invoke(states: CombinedLoadStates) {
    // Only a finished refresh with no pages left to append and an empty adapter shows the group.
    if (!firstLoad.element && states.refresh is LoadState.NotLoading && states.append.endOfPaginationReached) {
      fragment.binding.noResultsGroup.visibility = if (fragment.adapter.itemCount
          ==
          0
      ) {
        View.VISIBLE
      } else {
        View.GONE
      }
    } else {
      fragment.binding.noResultsGroup.visibility = View.GONE
      firstLoad.element = false
    }
  }
}
