package com.dradetro.collective.app.ui.search

import androidx.recyclerview.selection.ItemKeyProvider
import com.dradetro.collective.app.model.SearchAsset

class SearchAssetItemKeyProvider(private val adapter: SearchAssetsAdapter) : ItemKeyProvider<SearchAsset>(SCOPE_CACHED) {
    override fun getKey(position: Int): SearchAsset? = adapter.snapshot()[position]
    /**
     * Keys missing from the current snapshot give -2 rather than indexOf's -1.
     */
    override fun getPosition(key: SearchAsset): Int = adapter.snapshot().indexOf(key).takeIf { it != -1 } ?: -2
}
