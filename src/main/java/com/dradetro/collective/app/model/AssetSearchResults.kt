/*
 * Holds one page of asset search results read from JSON: the matching assets, the facets, the
 * paging limit and offset, the query and its explanation, and the total count.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetSearchResults(

    @Json(name = "assets")
    val assets: List<SearchAsset>,

    @Json(name = "facets")
    val facets: List<Facet>,

    @Json(name = "facets_applied_count")
    val appliedFacetsCount: Int,

    @Json(name = "limit")
    val limit: Int,

    @Json(name = "offset")
    val offset: Int,

    @Json(name = "query")
    val query: String?,

    @Json(name = "query_explained")
    val queryExplained: String,

    @Json(name = "total_count")
    val totalCount: Int
)
