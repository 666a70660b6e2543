/*
 * Converts AssetSearchResults to and from a JSON object whose snake_case keys map onto the Kotlin
 * properties. fromJson reads the keys in any order into nullable locals by matching each name
 * against options. It builds the object only after endObject, and it throws if a required key was
 * absent or null. toJson writes all eight keys in a fixed order. The nested adapters are taken
 * from the supplied Moshi once, at construction, and reused on every call; intAdapter alone serves
 * four fields.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AssetSearchResultsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetSearchResults>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, so inserting or
     * reordering a name shifts every case in the when block.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("assets",
            "facets", "facets_applied_count", "limit", "offset", "query", "query_explained",
            "total_count")

    private val listOfSearchAssetAdapter: JsonAdapter<List<SearchAsset>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SearchAsset::class.java), emptySet(), "assets")

    private val listOfFacetAdapter: JsonAdapter<List<Facet>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Facet::class.java),
            emptySet(), "facets")

    /**
     * The primitive int adapter gives no null value of its own, so a JSON null comes back as null
     * and is turned into an exception by each caller in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "appliedFacetsCount")

    /**
     * query uses the nullable adapter so that a JSON null is kept as null, while queryExplained
     * below uses a non-null one and a null there makes fromJson throw.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "query")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "queryExplained")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AssetSearchResults").append(')') }

    override fun fromJson(reader: JsonReader): AssetSearchResults {
        reader.beginObject()
        var assets: List<SearchAsset>? = null
        var facets: List<Facet>? = null
        // Each local starts as null to mean "not seen yet"; if a key appears twice, the later
        // value overwrites the earlier one.
        var appliedFacetsCount: Int? = null
        var limit: Int? = null
        var offset: Int? = null
        var query: String? = null
        var queryExplained: String? = null
        var totalCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> assets = listOfSearchAssetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets", "assets", reader)
                1 -> facets = listOfFacetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facets", "facets", reader)
                // A null is reported with both the Kotlin name and the JSON key, so
                // "facets_applied_count": null fails mid-read as
                // appliedFacetsCount/facets_applied_count.
                2 -> appliedFacetsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appliedFacetsCount", "facets_applied_count", reader)
                3 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
                4 -> offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset", reader)
                // query is the only field with no throw, so a missing key and an explicit null
                // both end up as a null query.
                5 -> query = nullableStringAdapter.fromJson(reader)
                6 -> queryExplained = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryExplained", "query_explained", reader)
                7 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value of an unknown key are consumed, which keeps the
                    // reader at the next key; an extra field such as "took": 12 is ignored instead
                    // of failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, after the whole object is read; missingProperty marks an
        // absent key, unlike unexpectedNull for a key given as null.
        return AssetSearchResults(
                assets = assets ?: throw Util.missingProperty("assets", "assets", reader),
                facets = facets ?: throw Util.missingProperty("facets", "facets", reader),
                appliedFacetsCount = appliedFacetsCount ?: throw Util.missingProperty("appliedFacetsCount", "facets_applied_count", reader),
                limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
                offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
                query = query,
                queryExplained = queryExplained ?: throw Util.missingProperty("queryExplained", "query_explained", reader),
                totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssetSearchResults?) {
        if (value_ == null) {
            // A null value is rejected instead of written as JSON null, so callers that need null
            // output must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assets")
        listOfSearchAssetAdapter.toJson(writer, value_.assets)
        writer.name("facets")
        listOfFacetAdapter.toJson(writer, value_.facets)
        writer.name("facets_applied_count")
        intAdapter.toJson(writer, value_.appliedFacetsCount)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("query")
        // A null query is passed through to the writer, so whether the key appears in the output
        // depends on the writer's own null settings.
        nullableStringAdapter.toJson(writer, value_.query)
        writer.name("query_explained")
        stringAdapter.toJson(writer, value_.queryExplained)
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.endObject()
    }
}
