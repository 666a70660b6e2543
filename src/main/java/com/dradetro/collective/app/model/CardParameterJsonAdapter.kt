/*
 * Maps a JSON object with the string keys "name" and "value" to CardParameter and back. fromJson
 * reads the keys in any order into locals and builds the object only after endObject. toJson
 * writes both keys in a fixed order.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardParameterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardParameter>() {
  /**
   * selectName returns 0 for "name" and 1 for "value", which are the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  /**
   * One String adapter serves both properties. The trailing name only labels Moshi's lookup
   * errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("CardParameter").append(')')
  }

  override fun fromJson(reader: JsonReader): CardParameter {
    var name: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Example: {"name":"q"} alone reads fine up to here, then throws missingProperty for value.
    reader.endObject()
    // Both keys are required; a card parameter without either fails the whole response.
    return CardParameter(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        value = value ?: throw Util.missingProperty("value", "value", reader)
    )
  }

  /**
   * A null CardParameter is rejected instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CardParameter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
