/*
 * Loads search results page by page for Paging, building an offset/limit search URL and using
 * integer offsets as page keys. Each successful response also passes its query explanation, facets
 * and applied facet count to the three callbacks, so those values follow the most recently loaded
 * page. Network, server and unknown failures become LoadResult.Error.
 */
package com.dradetro.collective.app.ui.search

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.api.AssetSearchUrlBuilder
import com.dradetro.collective.app.api.AssetsService
import com.dradetro.collective.app.api.ServerErrorThrowable
import com.dradetro.collective.app.model.Facet
import com.dradetro.collective.app.model.SearchAsset
import com.dradetro.collective.app.util.extensions.alsoLog

import kotlin.math.max

class SearchAssetsPagingSource(
    private val assetsService: AssetsService,
    private val assetSearchUrlBuilder: AssetSearchUrlBuilder,
    private val queryExplainedCallback: (String) -> Unit,
    private val facetsCallback: (List<Facet>) -> Unit,
    private val appliedFacetCountCallback: (Int) -> Unit
) : PagingSource<Int, SearchAsset>() {

    /**
     * With no refresh key, a refresh reaches load with a null key and restarts from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, SearchAsset>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchAsset> {
        // The first load has no key, so it starts at offset 0; later keys are the offsets computed
        // below.
        val position = params.key ?: 0
        val numItems = params.loadSize
        val url =
            assetSearchUrlBuilder.build(offset = position, limit = numItems)

        return when (val response = assetsService.search(url).alsoLog()) {
            is NetworkResponse.Success -> {
                val assetSearchResults = response.body
                // Keys come from the offset and limit in the response, not from the request.
                // Offset 40 and limit 20 give prevKey 20 and nextKey 60; offset 0 gives max(-20,
                // 0) = 0.
                val prevKey = max(assetSearchResults.offset - assetSearchResults.limit, 0)
                val nextKey = assetSearchResults.offset + assetSearchResults.limit

                queryExplainedCallback(assetSearchResults.queryExplained)

                facetsCallback(assetSearchResults.facets)

                appliedFacetCountCallback(assetSearchResults.appliedFacetsCount)

                // A prevKey equal to the current offset means there is no earlier page, so offset
                // 0 yields null. With totalCount 100, nextKey 60 is kept; with totalCount 50 it
                // becomes null and paging stops.
                LoadResult.Page(
                    data = assetSearchResults.assets,
                    prevKey = if (prevKey == assetSearchResults.offset) null else prevKey,
                    nextKey = if (nextKey <= assetSearchResults.totalCount) nextKey else null
                )
            }
            is NetworkResponse.ServerError -> LoadResult.Error(ServerErrorThrowable())
            is NetworkResponse.NetworkError -> LoadResult.Error(response.error)
            is NetworkResponse.UnknownError -> LoadResult.Error(response.error)
        }
    }
}
