/*
 * Loads collections page by page for the Paging library, turning each search response into a page
 * or an error. Keys are item offsets: the first load starts at 0, and each successful response
 * gives previous and next offsets worked out from the returned offset and limit. Each success also
 * tells the callback whether the unfiltered list is empty.
 */
package com.dradetro.collective.app.api.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.api.CollectionsService
import com.dradetro.collective.app.api.ServerErrorThrowable
import com.dradetro.collective.app.model.Collection
import com.dradetro.collective.app.model.CollectionSearchResults
import com.dradetro.collective.app.util.extensions.alsoLog

import kotlin.math.max

/**
 * Paging source for list of collections
 */
class CollectionsPagingSource constructor(
    private val collectionsService: CollectionsService,
    private val query: String? = null,
    private val editable: Boolean,
    private val noCollectionsCallback: (Boolean) -> Unit
) : PagingSource<Int, Collection>() {

    /**
     * Returning null makes every refresh start again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Collection>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Collection> {
        val offset = params.key ?: 0
        val limit = params.loadSize

        return when (val response = collectionsService
            .search(editable, query, offset, limit)
            .alsoLog()) {
            is NetworkResponse.Success -> {
                val searchResults: CollectionSearchResults = response.body
                // Only a search with no query counts as "no collections", so a filter that matches
                // nothing does not trigger it.
                val hasNoCollections = searchResults.totalCount == 0 && query.isNullOrEmpty()
                noCollectionsCallback(hasNoCollections)

                // Example: offset 20, limit 20 gives 0; at offset 0 the result equals the offset,
                // so prevKey becomes null.
                val prevOffset = max(searchResults.offset - searchResults.limit, 0)
                // Example: offset 40, limit 20, totalCount 50 gives 60, which exceeds 50, so
                // nextKey is null.
                val nextOffset = searchResults.offset + searchResults.limit

                LoadResult.Page(
                    data = searchResults.collections,
                    prevKey = if (prevOffset == searchResults.offset) null else prevOffset,
                    nextKey = if (nextOffset > searchResults.totalCount) null else nextOffset
                )
            }
            is NetworkResponse.ServerError -> LoadResult.Error(ServerErrorThrowable())
            is NetworkResponse.NetworkError -> LoadResult.Error(response.error)
            is NetworkResponse.UnknownError -> LoadResult.Error(response.error)
        }
    }
}
