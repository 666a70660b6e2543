/*
 * Converts DownloadFormat to and from JSON with four required keys: display_name, filename and
 * mime_type as strings, and key as a DownloadFormat.Key. fromJson accepts the keys in any order
 * and skips others. A null value throws at once, and a missing key throws after endObject. toJson
 * writes the four keys back in a fixed order under the snake_case names.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadFormatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadFormat>() {
  /**
   * Positions 0 to 3 match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display_name", "filename",
      "mime_type", "key")

  /**
   * Shared by displayName, filename and mimeType. "displayName" only labels lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  /**
   * AppModule registers the Key adapter with an UNKNOWN fallback, so a format key the app doesn't
   * know still parses.
   */
  private val keyAdapter: JsonAdapter<DownloadFormat.Key> =
      moshi.adapter(DownloadFormat.Key::class.java, emptySet(), "key")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("DownloadFormat").append(')')
  }

  override fun fromJson(reader: JsonReader): DownloadFormat {
    var displayName: String? = null
    var filename: String? = null
    var mimeType: String? = null
    var key: DownloadFormat.Key? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "displayName", "display_name", reader)
        1 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
            "filename", reader)
        2 -> mimeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mimeType",
            "mime_type", reader)
        // keyAdapter parses the value into a DownloadFormat.Key. A null result still fails here
        // like the string fields.
        3 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object lacking mime_type throws missingProperty naming mimeType and mime_type,
    // even when the other three keys are valid.
    return DownloadFormat(
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name",
            reader),
        filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
        mimeType = mimeType ?: throw Util.missingProperty("mimeType", "mime_type", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader)
    )
  }

  /**
   * A null DownloadFormat is rejected instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: DownloadFormat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("filename")
    stringAdapter.toJson(writer, value_.filename)
    writer.name("mime_type")
    stringAdapter.toJson(writer, value_.mimeType)
    writer.name("key")
    keyAdapter.toJson(writer, value_.key)
    writer.endObject()
  }
}
