/*
 * Holds the paged collections stream and handles searches and item clicks. The Pager builds a new
 * CollectionsPagingSource from the current query each time the previous source is invalidated.
 * search triggers that by invalidating the source it last saw. The flow is cached in
 * viewModelScope, so a new collector gets the loaded pages instead of reloading them. Clicks are
 * emitted as navigation commands through NavigationDispatcher.
 */
package com.dradetro.collective.app.ui.dashboard.collections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dradetro.collective.app.api.CollectionsService
import com.dradetro.collective.app.api.paging.CollectionsPagingSource
import com.dradetro.collective.app.model.Collection
import com.dradetro.collective.app.ui.NavigationDispatcher
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class CollectionsViewModel @Inject constructor(
    private val collectionsService: CollectionsService,
    private val navigationDispatcher: NavigationDispatcher
) : ViewModel() {
    private var query: String? = null
    private val _noCollectionsVisible = MutableLiveData<Boolean>()
    val noCollectionsVisible: LiveData<Boolean>
        get() = _noCollectionsVisible

    init {
        _noCollectionsVisible.value = false
    }

    private var currentPagingSource: CollectionsPagingSource? = null

    /**
     * Placeholders are on, so unloaded slots arrive as null items. At most 200 items, ten pages of
     * 20, stay in memory before pages are dropped.
     */
    val collections: Flow<PagingData<Collection>> = Pager(
        PagingConfig(
            pageSize = 20,
            enablePlaceholders = true,
            maxSize = 200
        )
    ) {
        // The source receives a setter for the empty-state flag, so the source can update
        // noCollectionsVisible itself.
        CollectionsPagingSource(
            collectionsService,
            query,
            false,
            _noCollectionsVisible::setValue
        ).also {
            // Kept so that search can invalidate the source the Pager is currently using.
            currentPagingSource = it
        }
    }.flow.cachedIn(viewModelScope)

    fun search(query: String?) {
        // A missing previous query always counts as a change
        val queryChanged = this.query == null || this.query != query
        this.query = query
        // Invalidation makes the Pager call the factory again, which then reads the query that was
        // just stored.
        if (queryChanged) currentPagingSource?.invalidate()
    }

    fun onCollectionClick(collection: Collection) {
        viewModelScope.launch {
            navigationDispatcher.emit {
                it.navigate(CollectionsFragmentDirections.actionCollectionsFragmentToSearch(collection))
            }
        }
    }
}
