/*
 * Each build call makes a new URL from stored parts, so one instance can fetch page after page by
 * changing only offset and limit. Parameters go in a fixed order: query, asset filters, category,
 * collection, card parameters, facet filters, then offset and limit. Only the scheme, host and
 * port of the base URL are kept. Any path or query it had is dropped in favour of assets/search.
 */
package com.dradetro.collective.app.api

import com.dradetro.collective.app.model.CardParameter
import com.dradetro.collective.app.model.FacetType
import com.dradetro.collective.app.ui.search.ActiveFacet
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Builds asset search URLs on the scheme, host and port of the given base URL,
 * adding the query, filters and paging parameters.
 */
class AssetSearchUrlBuilder(
    baseUrl: String,
    private val query: String,
    private val categoryId: String? = null,
    private val collectionId: String? = null,
    private val activeFacets: List<ActiveFacet>? = null,
    private val cardParameters: List<CardParameter>? = null,
    private val assetIds: List<String>? = null
) {
    private val scheme: String
    private val host: String
    private val port: Int

    /**
     * toHttpUrl throws if baseUrl cannot be parsed, so a bad base URL fails at construction rather
     * than in build.
     */
    init {
        val url = baseUrl.toHttpUrl()
        scheme = url.scheme
        host = url.host
        port = url.port
    }

    /**
     * Offset and limit are written as given, with no checks; build(40, 20) ends the query with
     * offset=40&limit=20.
     */
    fun build(offset: Int, limit: Int): HttpUrl {
        val builder = HttpUrl.Builder()
            .host(host)
            .port(port)
            .scheme(scheme)
            .addPathSegments("assets/search")
            .addQueryParameter("query", query)

        // Each id adds its own pair, so three ids give three filter-asset keys.
        assetIds?.forEach { builder.addQueryParameter("filter-asset", it) }
        categoryId?.let { builder.addQueryParameter("filter-category", it) }
        collectionId?.let { builder.addQueryParameter("filter-collection", it) }
        // Card parameter names are used as raw keys, so they may repeat or clash with the keys
        // above.
        cardParameters?.forEach { builder.addQueryParameter(it.name, it.value) }
        // A facet with key K and value V becomes filter-K=V for FILE_TYPE and filter-metadata-K=V
        // for METADATA.
        activeFacets?.forEach { (facet, value) ->
            when (facet.type) {
                // Other facet types add no filter parameter
                FacetType.FILE_TYPE -> builder.addQueryParameter("filter-${facet.key}", value.value)
                FacetType.METADATA -> builder.addQueryParameter("filter-metadata-${facet.key}", value.value)
                else -> {}
            }
        }

        return builder
            .addQueryParameter("offset", offset.toString())
            .addQueryParameter("limit", limit.toString())
            .build()
    }
}
