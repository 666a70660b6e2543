/*
 * Converts CollectionSearchResults to and from JSON by hand, handing ints, the optional query
 * string and the list of Collection to adapters taken from the Moshi instance. fromJson stores
 * each known field in a nullable local while scanning the object and builds the result afterwards,
 * so fields may arrive in any order. toJson writes the five names in a fixed order.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CollectionSearchResultsJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionSearchResults>() {
    /**
     * The order of these names fixes the indices that selectName returns and that the when in
     * fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_count",
            "limit", "offset", "query", "collections")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "totalCount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "query")

    /**
     * Collection here resolves to the model class in this package, not
     * kotlin.collections.Collection.
     */
    private val listOfCollectionAdapter: JsonAdapter<List<Collection>> = moshi.adapter(Types.newParameterizedType(List::class.java, Collection::class.java),
            emptySet(), "collections")

    override fun fromJson(reader: JsonReader): CollectionSearchResults {
        var totalCount: Int? = null
        var limit: Int? = null
        var offset: Int? = null
        var query: String? = null
        var collections: List<Collection>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice simply overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull, while
                // an absent field is caught later by missingProperty.
                0 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
                1 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
                2 -> offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset", reader)
                3 -> query = nullableStringAdapter.fromJson(reader)
                4 -> collections = listOfCollectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collections", "collections", reader)

                -1 -> { // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A local that is still null here means its key never appeared; query is the only one
        // allowed to stay null.
        return CollectionSearchResults(totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader),
                limit ?: throw Util.missingProperty("limit", "limit", reader),
                offset ?: throw Util.missingProperty("offset", "offset", reader),
                query,
                collections ?: throw Util.missingProperty("collections", "collections", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CollectionSearchResults?) {
        if (value == null) {
            // Only non-null values are accepted here; wrapping the adapter with nullSafe() is the
            // way to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("total_count")
        intAdapter.toJson(writer, value.totalCount)

        writer.name("limit")
        intAdapter.toJson(writer, value.limit)

        writer.name("offset")
        intAdapter.toJson(writer, value.offset)

        writer.name("query")
        nullableStringAdapter.toJson(writer, value.query)

        writer.name("collections")
        listOfCollectionAdapter.toJson(writer, value.collections)

        writer.endObject()
    }

    /**
     * 45 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CollectionSearchResults").append(')')
    }
}
