/*
 * Reads and writes ShareLink objects as JSON with Moshi, mapping the keys id, filename and
 * share_link to assetId, filename and link. Reading accepts keys in any order and collects each
 * matched value in a nullable local. The ShareLink is built once the object closes. Writing emits
 * the three keys in that same order. A single string adapter from the Moshi instance handles all
 * three values.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShareLinkJsonAdapter(moshi: Moshi) : JsonAdapter<ShareLink>() {
  /**
   * Indexes 0, 1 and 2 here are the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "filename", "share_link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ShareLink").append(')') }

  override fun fromJson(reader: JsonReader): ShareLink {
    reader.beginObject()
    var assetId: String? = null
    var filename: String? = null
    var link: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a known key is rejected here, rather than being left for the missing-key
        // check.
        0 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId", "id",
            reader)
        1 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
            "filename", reader)
        2 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link",
            "share_link", reader)
      }
    }
    reader.endObject()
    // A key that never appeared throws here, and a repeated key keeps its last value.
    return ShareLink(
        assetId = assetId ?: throw Util.missingProperty("assetId", "id", reader),
        filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
        link = link ?: throw Util.missingProperty("link", "share_link", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ShareLink?) {
    // Null is rejected rather than written as a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.assetId)
    writer.name("filename")
    stringAdapter.toJson(writer, value.filename)
    writer.name("share_link")
    stringAdapter.toJson(writer, value.link)
    writer.endObject()
  }
}
