/*
 * Reads and writes IntendedUseValuesResponse as a JSON object with a single "values" array. The
 * array is delegated to a list adapter that Moshi resolves once at construction, and other keys
 * are skipped. Reading fails if "values" is null or absent, and writing requires a non-null value.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dradetro.collective.app.model.IntendedUseValue

class IntendedUseValuesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IntendedUseValuesResponse>() {

    /**
     * selectName maps "values" to index 0 and any other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "values"
    )

    private val listOfIntendedUseValueAdapter = moshi.adapter<List<IntendedUseValue>>(
        Types.newParameterizedType(List::class.java, IntendedUseValue::class.java),
        emptySet(),
        "values"
    )

    override fun toString(): String = "GeneratedJsonAdapter(IntendedUseValuesResponse)"

    override fun fromJson(reader: JsonReader): IntendedUseValuesResponse {
        // Null means the key has not been seen yet; the check after endObject turns that into a
        // missing-property error.
        var values: List<IntendedUseValue>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null array is rejected here with an unexpected-null error.
                    values = listOfIntendedUseValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values", reader)
                }
                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned for the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IntendedUseValuesResponse(
            values = values ?: throw Util.missingProperty("values", "values", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IntendedUseValuesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        listOfIntendedUseValueAdapter.toJson(writer, value_.values)
        writer.endObject()
    }
}
