/*
 * Converts SearchAsset values to and from JSON objects with Moshi. It maps the key id to the wrn
 * property, and the keys image_previews, share_link_enabled and download_enabled to their
 * camel-case properties. Reading walks the object's keys once and keeps each decoded value in a
 * nullable local. The SearchAsset is built only after the object closes. Writing emits the same
 * five keys in a fixed order. Both directions share delegate adapters for strings, string maps and
 * booleans, which are fetched from the Moshi instance once at construction.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchAssetJsonAdapter(moshi: Moshi) : JsonAdapter<SearchAsset>() {
  /**
   * The option indexes 0 to 4 follow this key order, and the when branches in fromJson match on
   * them. Reordering keys here without changing those branches would put values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "filename",
      "image_previews", "share_link_enabled", "download_enabled")

  /**
   * One string adapter serves both the id and filename keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "wrn")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "imagePreviews")

  /**
   * Built for the primitive boolean type and shared by both flag keys.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "shareLinkEnabled")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SearchAsset").append(')') }

  override fun fromJson(reader: JsonReader): SearchAsset {
    reader.beginObject()
    var wrn: String? = null
    var filename: String? = null
    var imagePreviews: Map<String, String>? = null
    var shareLinkEnabled: Boolean? = null
    var downloadEnabled: Boolean? = null
    // Keys may arrive in any order. A repeated key overwrites the earlier value, because each
    // branch simply reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A key outside the option list is skipped along with its value, so the reader stays
          // positioned on the next name.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a known key fails at once, naming both the property and the
        // JSON key, for example wrn and id.
        0 -> wrn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wrn", "id", reader)
        1 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
            "filename", reader)
        2 -> imagePreviews = mapOfStringStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("imagePreviews", "image_previews", reader)
        3 -> shareLinkEnabled = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("shareLinkEnabled", "share_link_enabled", reader)
        4 -> downloadEnabled = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("downloadEnabled", "download_enabled", reader)
      }
    }
    reader.endObject()
    // Any key absent from the object makes construction fail with a missing-property error. For
    // example, {"id":"a","filename":"b"} fails on imagePreviews.
    return SearchAsset(
        wrn = wrn ?: throw Util.missingProperty("wrn", "id", reader),
        filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
        imagePreviews = imagePreviews ?: throw Util.missingProperty("imagePreviews",
            "image_previews", reader),
        shareLinkEnabled = shareLinkEnabled ?: throw Util.missingProperty("shareLinkEnabled",
            "share_link_enabled", reader),
        downloadEnabled = downloadEnabled ?: throw Util.missingProperty("downloadEnabled",
            "download_enabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchAsset?) {
    // Rejects null instead of writing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.wrn)
    writer.name("filename")
    stringAdapter.toJson(writer, value.filename)
    writer.name("image_previews")
    mapOfStringStringAdapter.toJson(writer, value.imagePreviews)
    writer.name("share_link_enabled")
    booleanAdapter.toJson(writer, value.shareLinkEnabled)
    writer.name("download_enabled")
    booleanAdapter.toJson(writer, value.downloadEnabled)
    writer.endObject()
  }
}
