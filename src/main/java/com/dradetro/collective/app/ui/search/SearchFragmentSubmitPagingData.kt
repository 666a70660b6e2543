/*
 * Hands a page stream to the fragment's adapter; submitData suspends, so this must be called from
 * a coroutine.
 */
package com.dradetro.collective.app.ui.search

import androidx.paging.PagingData
import com.dradetro.collective.app.model.SearchAsset

private suspend fun SearchFragment.submitSearchPagingData(data: PagingData<SearchAsset>) {
  adapter.submitData(data)
}
