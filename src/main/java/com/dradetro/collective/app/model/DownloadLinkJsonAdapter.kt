/*
 * Converts between a DownloadLink and a JSON object with the keys filename, id, mime_type and uri,
 * using Moshi. fromJson reads the keys in any order into nullable locals and skips keys it does
 * not know. It builds the object only after the closing brace. It throws when a key is absent or
 * holds JSON null. toJson writes the four keys in a fixed order through the shared String adapter.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * All four fields are required strings and share one adapter.
 */
class DownloadLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadLink>() {
  /**
   * selectName returns the position of the matched name in this list (filename 0, id 1, mime_type
   * 2, uri 3), or -1 if there is no match. Reordering the list without changing the when branches
   * in fromJson would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("filename", "id", "mime_type",
      "uri")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "filename")

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("DownloadLink").append(')')
  }

  /**
   * A local that is still null after the loop means its key never appeared, because a JSON null is
   * rejected inside the loop. For example, {"id":"7","mime_type":"a/b","uri":"u"} passes the loop
   * but fails at construction with filename missing.
   */
  override fun fromJson(reader: JsonReader): DownloadLink {
    var filename: String? = null
    var id: String? = null
    var mimeType: String? = null
    var uri: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, so the last occurrence
      // wins.
      when (reader.selectName(options)) {
        0 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
            "filename", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> mimeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mimeType",
            "mime_type", reader)
        3 -> uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Together with skipName, this drops the unknown key and its whole value, including
          // nested arrays or objects, so extra fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the required-field checks run, so missing-property
    // errors report the reader's position after this object.
    reader.endObject()
    return DownloadLink(
        filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        mimeType = mimeType ?: throw Util.missingProperty("mimeType", "mime_type", reader),
        uri = uri ?: throw Util.missingProperty("uri", "uri", reader)
    )
  }

  /**
   * The properties are non-null strings, so every call writes all four keys.
   */
  override fun toJson(writer: JsonWriter, value_: DownloadLink?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filename")
    stringAdapter.toJson(writer, value_.filename)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("mime_type")
    stringAdapter.toJson(writer, value_.mimeType)
    writer.name("uri")
    stringAdapter.toJson(writer, value_.uri)
    writer.endObject()
  }
}
