/*
 * Converts ShareLinksRequest to and from a JSON object with Moshi. fromJson walks the object's
 * keys, matches each one by index against options, and hands each value to a list-of-strings or
 * nullable-string adapter. Once the object closes, it builds the data class. toJson writes the
 * three names in a fixed order through the same adapters.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShareLinksRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareLinksRequest>() {
    /**
     * The order here sets the index selectName returns (0 assets_to_share, 1 intended_use_value, 2
     * intended_use_details), so the when branches below must keep the same numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "assets_to_share", "intended_use_value",
        "intended_use_details")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "assetsToShare")

    /**
     * Both optional string fields use this one adapter because they share a type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "intendedUseValueId")

    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("ShareLinksRequest").append(')') }

    override fun fromJson(reader: JsonReader): ShareLinksRequest {
        var assetsToShare: List<String>? = null
        var intendedUseValueId: String? = null
        var intendedUseDetails: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears more than once, the last value wins, because each branch simply
            // overwrites its local variable.
            when (reader.selectName(options)) {
                // A JSON null for the required list fails at once, instead of being treated like
                // an absent key.
                0 -> assetsToShare = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("assetsToShare", "assets_to_share", reader)
                // A JSON null or a missing key both leave this field null.
                1 -> intendedUseValueId = nullableStringAdapter.fromJson(reader)
                2 -> intendedUseDetails = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped together with their whole value, so newer server
                    // fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing assets_to_share key can only be detected here, after the whole object has been
        // read.
        return ShareLinksRequest(
            assetsToShare = assetsToShare ?:
                    throw Util.missingProperty("assetsToShare", "assets_to_share", reader),
            intendedUseValueId = intendedUseValueId,
            intendedUseDetails = intendedUseDetails
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShareLinksRequest?) {
        if (value_ == null) {
            // A null top-level value is rejected; callers that need null support must use the
            // nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assets_to_share")
        listOfStringAdapter.toJson(writer, value_.assetsToShare)
        writer.name("intended_use_value")
        nullableStringAdapter.toJson(writer, value_.intendedUseValueId)
        writer.name("intended_use_details")
        nullableStringAdapter.toJson(writer, value_.intendedUseDetails)
        writer.endObject()
    }
}
