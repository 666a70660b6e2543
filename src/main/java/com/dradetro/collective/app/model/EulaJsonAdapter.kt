/*
 * Reads and writes Eula as a JSON object with keys id and text_html, using one String adapter for
 * both fields. fromJson collects values into nullable locals and skips unrecognized keys. It
 * throws if either key holds null or is missing. toJson rejects a null Eula and writes id before
 * text_html.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EulaJsonAdapter(moshi: Moshi) : JsonAdapter<Eula>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text_html")

  /**
   * One adapter serves both String properties; the "id" argument only labels it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Eula").append(')') }

  override fun fromJson(reader: JsonReader): Eula {
    var id: String? = null
    var textHtml: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> textHtml = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textHtml",
            "text_html", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"a"} reaches this point with textHtml null and fails with a
    // missing-property error for text_html.
    return Eula(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        textHtml = textHtml ?: throw Util.missingProperty("textHtml", "text_html", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Eula?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("text_html")
    stringAdapter.toJson(writer, value.textHtml)
    writer.endObject()
  }
}
