/*
 * Converts Metadata to and from a JSON object with the keys display_name and values. fromJson
 * walks the object once, storing each known key in a nullable local and skipping others, then
 * requires both before building Metadata. toJson writes the same two keys in order.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Metadata>() {
  /**
   * Index 0 is display_name and 1 is values, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display_name", "values")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  /**
   * Looked up by the parameterized type List<String> because List::class.java alone loses the
   * element type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "values")

  override fun toString(): String = "GeneratedJsonAdapter(Metadata)"

  override fun fromJson(reader: JsonReader): Metadata {
    var displayName: String? = null
    var values: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "display_name", reader)
        // A JSON null for values throws unexpectedNull, while an empty array is accepted as an
        // empty list.
        1 -> values = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Metadata(
        
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name",
            reader),
        
        values = values ?: throw Util.missingProperty("values", "values", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: Metadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)

    writer.name("values")
    listOfStringAdapter.toJson(writer, value_.values)

    writer.endObject()
  }
}
