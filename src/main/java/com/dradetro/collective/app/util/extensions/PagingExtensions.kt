/*
 * Places a PagingDataAdapter between a load-state header and footer in one ConcatAdapter.
 */
package com.dradetro.collective.app.util.extensions

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter

internal fun PagingDataAdapter<*, *>.withLoadStateHeaderAndFooter(
    headerAdapter: LoadStateAdapter<*>,
    footerAdapter: LoadStateAdapter<*>,
    isolateViewTypes: Boolean = true
): ConcatAdapter {
    // Adds a new listener on every call and never removes it here.
    addLoadStateListener { loadStates ->
        headerAdapter.loadState = when (loadStates.refresh is LoadState.NotLoading) {
            true -> loadStates.prepend
            false -> loadStates.refresh
        }
        footerAdapter.loadState = loadStates.append
    }
    return ConcatAdapter(
        ConcatAdapter.Config.Builder().setIsolateViewTypes(isolateViewTypes).build(),
        headerAdapter,
        this,
        footerAdapter
    )
}
