package com.dradetro.collective.app.ui.search

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.ConcatAdapter
import com.dradetro.collective.app.model.SearchAsset

class SearchAssetItemKeyProvider(private val adapter: SearchAssetsAdapter, private val concatAdapter: ConcatAdapter) : ItemKeyProvider<SearchAsset>(SCOPE_CACHED) {
    /**
     * Positions are the ConcatAdapter's, so rows before the assets (the load-state header while
     * it shows) are counted off.
     */
    private val offset get() = concatAdapter.adapters.takeWhile { it !== adapter }.sumOf { it.itemCount }
    override fun getKey(position: Int): SearchAsset? = adapter.snapshot()[position - offset]
    /**
     * Keys missing from the current snapshot give -2 rather than indexOf's -1.
     */
    override fun getPosition(key: SearchAsset): Int = adapter.snapshot().indexOf(key).takeIf { it != -1 }?.plus(offset) ?: -2
}
