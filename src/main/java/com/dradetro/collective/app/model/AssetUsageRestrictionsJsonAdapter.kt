/*
 * Reads and writes AssetUsageRestrictions as a JSON object with two boolean keys. fromJson matches
 * the keys against options, skips unknown ones and builds the object after endObject, throwing
 * when either flag is null or absent. toJson writes both keys in a fixed order. One boolean
 * adapter from the given Moshi serves both fields.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssetUsageRestrictionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetUsageRestrictions>() {

    /**
     * Index 0 is requires_eula and index 1 is requires_intended_use, matching the cases in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requires_eula",
            "requires_intended_use")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "requiresEula")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AssetUsageRestrictions").append(')') }

    override fun fromJson(reader: JsonReader): AssetUsageRestrictions {
        reader.beginObject()
        var requiresEula: Boolean? = null
        var requiresIntendedUse: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> requiresEula = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiresEula", "requires_eula", reader)
                // A JSON null for either flag throws here, while a missing key throws only at
                // construction, so {"requires_eula": true} fails naming requires_intended_use.
                1 -> requiresIntendedUse = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiresIntendedUse", "requires_intended_use", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown value is skipped whole, including nested objects, so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AssetUsageRestrictions(
                requiresEula = requiresEula ?: throw Util.missingProperty("requiresEula", "requires_eula", reader),
                requiresIntendedUse = requiresIntendedUse ?: throw Util.missingProperty("requiresIntendedUse", "requires_intended_use", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssetUsageRestrictions?) {
        // Rejects null rather than writing JSON null; wrap the adapter with nullSafe() when null
        // must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requires_eula")
        booleanAdapter.toJson(writer, value_.requiresEula)
        writer.name("requires_intended_use")
        booleanAdapter.toJson(writer, value_.requiresIntendedUse)
        writer.endObject()
    }
}
