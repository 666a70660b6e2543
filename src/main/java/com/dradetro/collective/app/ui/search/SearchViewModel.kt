/*
 * Drives the search screen's paged asset list: a Pager builds a new paging source from the view
 * model's search state (query, active facets and selected-assets mode) whenever that state
 * changes. Each mutator updates the fields first and then invalidates the current source, so the
 * Pager's factory reads the new values when it builds the next source. Paging sources report query
 * explanations, available facets and applied-facet counts back through callbacks that feed the
 * screen's LiveData. Navigation to the filters sheet and to asset details is emitted through the
 * NavigationDispatcher from viewModelScope.
 */
package com.dradetro.collective.app.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn

import com.dradetro.collective.app.api.AssetSearchUrlBuilder
import com.dradetro.collective.app.api.AssetsService
import com.dradetro.collective.app.model.Category
import com.dradetro.collective.app.model.Collection
import com.dradetro.collective.app.model.DashboardCard
import com.dradetro.collective.app.model.Facet
import com.dradetro.collective.app.model.SearchAsset
import com.dradetro.collective.app.ui.NavigationDispatcher

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SearchViewModel @Inject constructor(
    private val assetsService: AssetsService,
    private val baseUrl: String,
    private val navigationDispatcher: NavigationDispatcher,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Read once at construction from the navigation arguments; these scope every normal search but
     * are ignored while viewing selected assets.
     */
    private val collection: Collection? = savedStateHandle["collection"]
    private val category: Category? = savedStateHandle["category"]
    private val dashboardCard: DashboardCard? = savedStateHandle["dashboardCard"]

    private var query: String? = null
    private var activeFacets: List<ActiveFacet>? = null
    /**
     * Written by the paging source after a load, so it stays null until the first page of a
     * non-empty query arrives.
     */
    var currentFacets: List<Facet>? = null
        private set
    val appliedFacetsCount: LiveData<Int> get() = _appliedFacetsCount
    private val _appliedFacetsCount = MutableLiveData<Int>()
    private var _viewingSelected = MutableStateFlow(false)
    val viewingSelected: LiveData<Boolean> =
        _viewingSelected.asLiveData(viewModelScope.coroutineContext).distinctUntilChanged()
    private var selectedAssets: List<SearchAsset>? = null
    private var currentPagingSource: PagingSource<Int, SearchAsset>? = null
    val searchAssets: Flow<PagingData<SearchAsset>> =
        Pager(
            PagingConfig(pageSize = 20, enablePlaceholders = true, maxSize = 200),
            initialKey = null,
        ) {
            // The factory runs again after every invalidate(), so it captures the state as it is
            // at that moment.
            val currentQuery = query
            // Without a query there is nothing to load yet
            val pagingSource: PagingSource<Int, SearchAsset> = if (currentQuery == null) {
                EmptyPagingSource()
            } else {
                // Selected mode searches by the selected assets' wrn ids with an empty query and
                // drops category, collection, facets and card parameters.
                val urlBuilder = if (_viewingSelected.value) {
                    AssetSearchUrlBuilder(
                        baseUrl = baseUrl,
                        query = "",
                        assetIds = selectedAssets?.map { it.wrn },
                    )
                } else {
                    AssetSearchUrlBuilder(
                        baseUrl = baseUrl,
                        query = currentQuery,
                        categoryId = category?.id,
                        collectionId = collection?.id,
                        activeFacets = activeFacets,
                        cardParameters = dashboardCard?.parameters,
                    )
                }
                SearchAssetsPagingSource(
                    assetsService,
                    urlBuilder,
                    ::setQueryExplained,
                    ::currentFacets::set,
                    ::setAppliedFacetsCount,
                )
            }
            // Kept so that the mutators below can invalidate whichever source is active.
            currentPagingSource = pagingSource
            pagingSource
        }.flow.cachedIn(viewModelScope)

    fun search(query: String?) {
        if (this.query == query) {
            return
        }
        val shouldInvalidatePagingSource = (this.query != query) || (activeFacets != null)
        this.query = query
        activeFacets = null
        // Fields are assigned before invalidating so the rebuilt source sees the new query with
        // its facets cleared.
        if (shouldInvalidatePagingSource) {
            currentPagingSource?.invalidate()
        }
    }
    fun setActiveFacets(activeFacets: List<ActiveFacet>?) {
        this.activeFacets = activeFacets
        currentPagingSource?.invalidate()
    }

    fun onOpenFilters() {
        viewModelScope.launch {
            // Without loaded facets there is nothing to filter, so the sheet is not opened.
            if (currentFacets.isNullOrEmpty()) return@launch
            navigationDispatcher.emit { navController ->
                navController.navigate(
                    SearchFragmentDirections.actionSearchFragmentToFilterBottomSheetFragment(),
                )
            }
        }
    }

    fun setViewingSelected(selectedAssets: List<SearchAsset>) {
        if (!_viewingSelected.value || this.selectedAssets != selectedAssets) {
            _viewingSelected.value = true
            this.selectedAssets = selectedAssets
            // An empty rather than null query makes the factory build a real source instead of
            // EmptyPagingSource.
            query = ""
            activeFacets = null
            currentPagingSource?.invalidate()
        }
    }

    /**
     * Leaving selected mode keeps the current query, so the next source repeats the normal search
     * with it.
     */
    fun clearViewingSelected() {
        if (_viewingSelected.value) {
            _viewingSelected.value = false
            selectedAssets = null
            currentPagingSource?.invalidate()
        }
    }

    fun onSearchAssetClick(searchAsset: SearchAsset) {
        viewModelScope.launch {
            navigationDispatcher.emit { navController ->
                navController.navigate(
                    SearchFragmentDirections.actionSearchFragmentToAssetGraph(
                        searchAsset.wrn,
                    ),
                )
            }
        }
    }

    /**
     * Messages reported by the paging source about how the current query was interpreted.
     */
    private val _queryExplainedLiveData = MutableLiveData<String>()
    val queryExplainedLiveData: LiveData<String> get() = _queryExplainedLiveData
    /**
     * postValue is used because the paging source can invoke these from its load coroutine off the
     * main thread.
     */
    private fun setQueryExplained(message: String) = _queryExplainedLiveData.postValue(message)
    private fun setAppliedFacetsCount(count: Int) = _appliedFacetsCount.postValue(count)

    /**
     * Returns one empty page with no previous or next key, so paging stops immediately; a null
     * refresh key makes a refresh restart from the initial key.
     */
    private class EmptyPagingSource : PagingSource<Int, SearchAsset>() {
        override fun getRefreshKey(state: PagingState<Int, SearchAsset>): Int? = null
        override suspend fun load(params: LoadParams<Int>) =
            LoadResult.Page<Int, SearchAsset>(emptyList(), null, null)
    }
}
