package com.dradetro.collective.app.ui.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item half the margin on each side, so two neighbouring items end up a full margin
 * apart and the outer items keep half a margin to the list's edge.
 */
class SearchAssetMarginItemDecoration(
    private val halfMarginPx: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(halfMarginPx, halfMarginPx, halfMarginPx, halfMarginPx)
    }
}
