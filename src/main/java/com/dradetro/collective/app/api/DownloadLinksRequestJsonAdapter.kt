/*
 * Converts between a JSON object and DownloadLinksRequest, mapping three snake_case keys to the
 * properties. fromJson matches each name by its index in options. It reads the list through one
 * adapter and both optional strings through a shared nullable adapter, and it skips unknown names.
 * At the end only the list is required. toJson writes the three keys in a fixed order.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DownloadLinksRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadLinksRequest>() {
  /**
   * Order matters: selectName returns 0, 1 or 2 by position in this list, and fromJson's when
   * branches rely on those indices.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assets_to_download",
      "intended_use_value", "intended_use_details")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "assetsToDownload")

  /**
   * One adapter serves both optional fields, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "intendedUseValueId")

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("DownloadLinksRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): DownloadLinksRequest {
    var assetsToDownload: List<String>? = null
    var intendedUseValueId: String? = null
    var intendedUseDetails: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          assetsToDownload = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetsToDownload",
              "assets_to_download", reader)
        }
        // Unlike the list, a JSON null is accepted here, so an absent key and a null value both
        // end as null.
        1 -> intendedUseValueId = nullableStringAdapter.fromJson(reader)
        2 -> intendedUseDetails = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"assets_to_download":["a"],"intended_use_value":null} gives (["a"], null, null).
    // Omitting assets_to_download throws a missing-property error.
    return DownloadLinksRequest(
        assetsToDownload = assetsToDownload ?: throw Util.missingProperty("assetsToDownload",
            "assets_to_download", reader),
        intendedUseValueId = intendedUseValueId,
        intendedUseDetails = intendedUseDetails
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadLinksRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assets_to_download")
    listOfStringAdapter.toJson(writer, value_.assetsToDownload)
    writer.name("intended_use_value")
    // For a null value, the writer's serializeNulls setting decides whether this key appears in
    // the output.
    nullableStringAdapter.toJson(writer, value_.intendedUseValueId)
    writer.name("intended_use_details")
    nullableStringAdapter.toJson(writer, value_.intendedUseDetails)
    writer.endObject()
  }
}
