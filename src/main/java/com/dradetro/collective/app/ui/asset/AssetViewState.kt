/*
 * Models the three states of loading one asset: in progress, loaded with the asset, or failed.
 */
package com.dradetro.collective.app.ui.asset

import com.dradetro.collective.app.model.Asset
import com.dradetro.collective.app.model.ErrorResponse

sealed class AssetViewState {
    object Loading : AssetViewState()
    data class Success(val asset: Asset) : AssetViewState()
    /**
     * Either field, both or neither may be set.
     */
    data class Error(val errorResponse: ErrorResponse? = null,
                     val error: Throwable? = null) : AssetViewState()
}
