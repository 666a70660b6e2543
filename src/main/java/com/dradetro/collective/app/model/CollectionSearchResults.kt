/*
 * One page of collection search results from JSON: total count, paging limit and offset, an
 * optional query and the collections.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionSearchResults(
    @Json(name = "total_count") val totalCount: Int,
    @Json(name = "limit") val limit: Int,
    @Json(name = "offset") val offset: Int,
    @Json(name = "query") val query: String?,
    @Json(name = "collections") val collections: List<Collection>
)
