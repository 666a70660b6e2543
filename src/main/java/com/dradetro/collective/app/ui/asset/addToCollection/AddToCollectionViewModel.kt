/*
 * Backs the add-to-collection screen with a paged list of editable collections filtered by a
 * search query, and adds an asset to an existing or a new collection. A search stores the query
 * and invalidates the last paging source, so the pager builds a new one that reads that query.
 * Each network call runs in viewModelScope. On success it passes a title back to the asset
 * screen's saved state and navigates up; otherwise it fires a one-shot error event.
 */
package com.dradetro.collective.app.ui.asset.addToCollection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn

import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.R
import com.dradetro.collective.app.api.AssetUpdates
import com.dradetro.collective.app.api.CollectionsService
import com.dradetro.collective.app.api.NewCollection
import com.dradetro.collective.app.api.paging.CollectionsPagingSource
import com.dradetro.collective.app.model.Collection
import com.dradetro.collective.app.ui.NavigationDispatcher
import com.dradetro.collective.app.ui.asset.AssetFragment
import com.dradetro.collective.app.util.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AddToCollectionViewModel @Inject constructor(
    private val collectionsService: CollectionsService,
    private val navigationDispatcher: NavigationDispatcher
) : ViewModel() {

    // Latest paging source, kept so that a new search can invalidate it
    private var currentPagingSource: CollectionsPagingSource? = null

    /**
     * Each new paging source reads this when the pager builds it, so it must be set before the old
     * source is invalidated.
     */
    private var query: String? = null

    /**
     * Loads pages of 20 and holds at most 200 items, and placeholders make rows that are not
     * loaded yet arrive as null. The factory reads _noCollectionsVisible only when a source is
     * built, which happens after construction, so that field is already initialised even though it
     * is declared below.
     */
    val collections: Flow<PagingData<Collection>> = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = true, maxSize = 200),
        pagingSourceFactory = {
            CollectionsPagingSource(
                collectionsService = collectionsService,
                query = query,
                editable = true,
                noCollectionsCallback = _noCollectionsVisible::setValue
            )
                .also { currentPagingSource = it }
        }
    ).flow.cachedIn(viewModelScope)

    private val _noCollectionsVisible = MutableLiveData(false)
    val noCollectionsVisible: LiveData<Boolean> get() = _noCollectionsVisible

    private val _errors = SingleLiveEvent<Unit>()
    val errors: LiveData<Unit> get() = _errors

    fun search(query: String?) {
        // A null previous query always counts as a change. So null then null still invalidates,
        // while "cats" then "cats" does not.
        val changed = this.query == null || this.query != query
        this.query = query
        if (changed) {
            currentPagingSource?.invalidate()
        }
    }

    fun onAddToCollectionClick(collection: Collection, assetId: String) {
        viewModelScope.launch {
            val collectionTitle = collection.title

            val assetUpdates = AssetUpdates(addAssets = listOf(assetId))
            when (collectionsService.updateCollectionAssets(collection.id, assetUpdates)) {
                is NetworkResponse.Success -> {
                    // The title is written into the asset screen's back stack entry before
                    // navigateUp, so that screen finds it under KEY_ADDED_TO_COLLECTION once it is
                    // shown again.
                    navigationDispatcher.emit { navController ->
                        navController.getBackStackEntry(R.id.assetFragment).savedStateHandle[AssetFragment.KEY_ADDED_TO_COLLECTION] = collectionTitle
                        navController.navigateUp()
                    }
                }

                else -> _errors.postValue(Unit)
            }
        }
    }

    fun onAddNewCollectionClick(input: String, assetId: String) {
        val newCollection = NewCollection(addAssets = listOf(assetId), title = input)
        viewModelScope.launch {
            when (collectionsService.createCollection(newCollection)) {
                is NetworkResponse.Success -> {
                    // Same hand-back as above, but the typed title goes under
                    // KEY_CREATED_COLLECTION.
                    navigationDispatcher.emit { navController ->
                        navController.getBackStackEntry(R.id.assetFragment).savedStateHandle[AssetFragment.KEY_CREATED_COLLECTION] = input
                        navController.navigateUp()
                    }
                }

                else -> _errors.postValue(Unit)
            }
        }
    }
}
