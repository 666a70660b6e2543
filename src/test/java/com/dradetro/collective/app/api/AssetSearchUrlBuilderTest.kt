/*
 * Checks the exact search URLs that AssetSearchUrlBuilder produces: which filters appear, their
 * order, and how the base URL and paging are used. Because the assertions compare full strings and
 * name lists, reordering parameters in the builder breaks them even if the same set is sent.
 */
package com.dradetro.collective.app.api

import com.dradetro.collective.app.model.CardParameter
import com.dradetro.collective.app.model.Facet
import com.dradetro.collective.app.model.FacetType
import com.dradetro.collective.app.model.FacetValue
import com.dradetro.collective.app.ui.search.ActiveFacet
import org.junit.Assert.assertEquals
import org.junit.Test

class AssetSearchUrlBuilderTest {

    /**
     * The key fills both the facet's first and third arguments; only key, type and value matter to
     * these assertions.
     */
    private fun facet(key: String, type: FacetType, value: String) =
        ActiveFacet(Facet(key, type, key, emptyList()), FacetValue(1, value, false))

    @Test
    fun eachScopeAddsItsFilterOnTheBaseHostAndPagingComesLast() {
        val url = AssetSearchUrlBuilder(
            baseUrl = "https://api.example.com:8443/v2/?x=1",
            query = "red boat",
            categoryId = "cat-1",
            collectionId = "col-1",
            cardParameters = listOf(CardParameter("filter-file_type", "VIDEO"), CardParameter("filter-file_type", "AUDIO")),
            assetIds = listOf("a-1", "a-2"),
        ).build(offset = 40, limit = 20)

        // The base URL's path and query are dropped while scheme, host and port stay; the space
        // becomes %20, and order is query, assets, category, collection, card parameters, offset,
        // limit.
        assertEquals(
            "https://api.example.com:8443/assets/search?query=red%20boat&filter-asset=a-1&filter-asset=a-2" +
                "&filter-category=cat-1&filter-collection=col-1&filter-file_type=VIDEO&filter-file_type=AUDIO" +
                "&offset=40&limit=20",
            url.toString()
        )
        // The selection view searches with an empty query and only the chosen assets.
        assertEquals(
            "http://h/assets/search?query=&filter-asset=a-9&offset=0&limit=60",
            AssetSearchUrlBuilder("http://h/", "", assetIds = listOf("a-9")).build(0, 60).toString()
        )
    }

    @Test
    fun facetKindsMapToTheirFilterKeysAndUnknownFacetsAreLeftOut() {
        val url = AssetSearchUrlBuilder(
            baseUrl = "http://h/",
            query = "",
            activeFacets = listOf(
                facet("file_type", FacetType.FILE_TYPE, "IMAGE"),
                facet("color", FacetType.METADATA, "Red"),
                facet("color", FacetType.METADATA, "Orange"),
                facet("mood", FacetType.UNKNOWN, "calm"),
            ),
        ).build(0, 20)

        // Metadata facets go under "filter-metadata-" plus the facet key, e.g. color becomes
        // filter-metadata-color, and repeated values keep their order.
        assertEquals(listOf("IMAGE"), url.queryParameterValues("filter-file_type"))
        assertEquals(listOf("Red", "Orange"), url.queryParameterValues("filter-metadata-color"))
        // The UNKNOWN facet "mood" adds no parameter, so six names remain.
        assertEquals(
            listOf("query", "filter-file_type", "filter-metadata-color", "filter-metadata-color", "offset", "limit"),
            (0 until url.querySize).map(url::queryParameterName)
        )
    }
}
