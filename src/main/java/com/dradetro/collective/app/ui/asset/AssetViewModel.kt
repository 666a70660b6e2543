/*
 * Loads one asset, identified by a WRN read from saved state, and publishes it as a view state of
 * Loading, then Success or Error. Click handlers read the latest state to decide whether to
 * navigate. They send navigation as a lambda through NavigationDispatcher from viewModelScope.
 * Removing the asset from a collection triggers a fresh fetch on success; on failure it fires a
 * one-shot event.
 */
package com.dradetro.collective.app.ui.asset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.api.AssetUpdates
import com.dradetro.collective.app.api.AssetsService
import com.dradetro.collective.app.api.CollectionsService
import com.dradetro.collective.app.model.Collection
import com.dradetro.collective.app.model.FileType
import com.dradetro.collective.app.ui.NavigationDispatcher
import com.dradetro.collective.app.ui.asset.collections.AssetCollectionsFragmentDirections
import com.dradetro.collective.app.util.SingleLiveEvent
import com.dradetro.collective.app.util.extensions.alsoLog
import javax.inject.Inject
import kotlinx.coroutines.launch

class AssetViewModel @Inject constructor(
    private val assetsService: AssetsService,
    private val collectionsService: CollectionsService,
    private val navigationDispatcher: NavigationDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Construction throws if the navigation arguments lack this key, so the ViewModel never exists
     * without an asset to load.
     */
    private val assetWrn = savedStateHandle.get<String>("assetWrn")
        ?: throw IllegalArgumentException("Asset WRN is required")

    private val _viewState = MutableLiveData<AssetViewState>()
    val viewState: LiveData<AssetViewState> by this::_viewState

    private val _removeError = SingleLiveEvent<Unit>()
    /**
     * Fires once per failed removal, so a rotated screen does not show the error again.
     */
    val removeError: LiveData<Unit> by this::_removeError

    /**
     * Posts Loading first. A ServerError keeps the parsed error body, while network and unknown
     * failures keep the thrown error instead.
     */
    fun fetchAsset() {
        viewModelScope.launch {
            _viewState.postValue(AssetViewState.Loading)


            when (val result = assetsService.getAsset(assetWrn).alsoLog()) {
                is NetworkResponse.Success -> _viewState.postValue(AssetViewState.Success(asset = result.body))
                is NetworkResponse.ServerError -> _viewState.postValue(AssetViewState.Error(errorResponse = result.body))
                is NetworkResponse.NetworkError -> _viewState.postValue(AssetViewState.Error(error = result.error))
                is NetworkResponse.UnknownError -> _viewState.postValue(AssetViewState.Error(error = result.error))
            }
        }
    }

    fun onAddToCollectionClick() {
        // This is ignored until a Success is set. Because postValue delivers later, the value can
        // still show the previous state just after a fetch starts.
        val state = viewState.value

        if (state !is AssetViewState.Success) return

        val asset = state.asset
        viewModelScope.launch {
            navigationDispatcher.emit {
                it.navigate(
                    AssetFragmentDirections.actionAssetFragmentToAddToCollectionBottomSheetFragment(
                        asset.id
                    )
                )
            }
        }
    }

    /**
     * This still requires a loaded asset, even though the destination takes no argument.
     */
    fun onCollectionsClick() {
        val state = viewState.value

        if (state !is AssetViewState.Success) {
            return
        }

        viewModelScope.launch {
            navigationDispatcher.emit {
                it.navigate(
                    AssetFragmentDirections.actionAssetFragmentToAssetCollectionsFragment()
                )
            }
        }
    }

    fun onVideoClick() {
        val state = viewState.value

        if (state !is AssetViewState.Success) {
            return
        }

        val asset = state.asset

        // Only videos with an HLS preview can be played
        val videoUrl = asset.videoPreviews
            ?.get("hls")

        // The video player opens only when both conditions hold; an image, or a video without an
        // "hls" entry, does nothing.
        if (asset.fileType == FileType.VIDEO && videoUrl != null) {
            viewModelScope.launch {
                navigationDispatcher.emit {
                    it.navigate(
                        AssetFragmentDirections.actionAssetFragmentToVideoPlayerFragment(
                            videoUrl
                        )
                    )
                }
            }
        }
    }

    /**
     * Uses the collections screen's directions, so it is meant to be called from that fragment,
     * not the asset screen.
     */
    fun onCollectionClick(collection: Collection) {
        viewModelScope.launch {
            navigationDispatcher.emit {
                it.navigate(
                    AssetCollectionsFragmentDirections.actionAssetCollectionFragmentToSearch(
                        collection
                    )
                )
            }
        }
    }

    /**
     * Any non-success response becomes the removeError event. A success re-fetches the asset so
     * the state shows its updated collections.
     */
    fun onRemoveCollectionClick(collection: Collection) {
        viewModelScope.launch {
            when (collectionsService.updateCollectionAssets(
                collection.id, AssetUpdates(
                    removeAssets = listOf(
                        assetWrn
                    )
                )
            )) {
                is NetworkResponse.Success -> fetchAsset()
                else -> _removeError.postValue(Unit)
            }
        }
    }
}
