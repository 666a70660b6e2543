/*
 * Builds the NavDirections used to leave the search screen: an action with no arguments to the
 * filter bottom sheet, or an action to the asset graph that carries an asset string.
 */
package com.dradetro.collective.app.ui.search

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dradetro.collective.app.R

class SearchFragmentDirections private constructor() {
    private data class ActionSearchFragmentToAssetGraph(
        val assetWrn: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_searchFragment_to_assetGraph

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Each read builds a new Bundle, and the key string must match the argument name
                // the destination reads.
                result.putString("assetWrn", this.assetWrn)
                return result
            }
    }

    companion object {
        fun actionSearchFragmentToFilterBottomSheetFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_searchFragment_to_filterBottomSheetFragment)

        fun actionSearchFragmentToAssetGraph(assetWrn: String): NavDirections =
            ActionSearchFragmentToAssetGraph(assetWrn = assetWrn)
    }
}
