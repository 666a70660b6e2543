/*
 * Tells the RecyclerView selection library which search asset row lies under a touch. It uses the
 * row's view holder details when the touch hits a SearchAssetViewHolder, and EmptyItemDetails when
 * it hits no child or another holder type.
 */
package com.dradetro.collective.app.ui.search

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.model.SearchAsset

class SearchAssetItemDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<SearchAsset>() {
    override fun getItemDetails(e: MotionEvent): ItemDetails<SearchAsset> {
        return recyclerView.findChildViewUnder(e.x, e.y)?.let { view ->
            return (recyclerView.getChildViewHolder(view) as? SearchAssetsAdapter.SearchAssetViewHolder)?.getItemDetails()
                ?: EmptyItemDetails
        } ?: EmptyItemDetails
    }

    /**
     * Non-null placeholder returned for misses, with a fixed sentinel SearchAsset key and position
     * Int.MAX_VALUE.
     */
    object EmptyItemDetails : ItemDetails<SearchAsset>() {
        override fun getSelectionKey(): SearchAsset =
            SearchAsset(
                "search_asset_empty_item_selection_key",
                "search_asset_empty_item_selection_key",
                emptyMap(),
                false,
                false
            )
        override fun getPosition(): Int = Int.MAX_VALUE
    }
}
