/*
 * Reads and writes a Facet as a JSON object with the keys key, type, display_name and values.
 * fromJson matches each name against the options table and hands the value to the adapter for that
 * field's type: String, FacetType, or a list of FacetValue. It skips any other key together with
 * its value. A JSON null for a known key throws inside the loop, and a key that never appeared
 * throws after endObject. toJson emits the four keys in the same fixed order.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FacetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Facet>() {
  /**
   * The when in fromJson switches on the positions in this list: key 0, type 1, display_name 2,
   * values 3. The list and the branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "type", "display_name",
      "values")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * AppModule registers the FacetType adapter with an UNKNOWN fallback.
   */
  private val facetTypeAdapter: JsonAdapter<FacetType> = moshi.adapter(FacetType::class.java,
      emptySet(), "type")

  /**
   * Types.newParameterizedType describes List<FacetValue>, so Moshi returns a collection adapter.
   * That adapter reads and writes each element through the adapter Moshi has for FacetValue.
   */
  private val listOfFacetValueAdapter: JsonAdapter<List<FacetValue>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FacetValue::class.java),
      emptySet(), "values")

  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Facet").append(')')
  }

  /**
   * An object that carries key, type and display_name but no values gets through the loop and then
   * fails at construction with values missing.
   */
  override fun fromJson(reader: JsonReader): Facet {
    var key: String? = null
    var type: FacetType? = null
    var displayName: String? = null
    var values: List<FacetValue>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        // If the FacetType adapter yields null for the value it reads, this throws instead of
        // storing a null type.
        1 -> type = facetTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "displayName", "display_name", reader)
        // An empty array gives an empty list, but a JSON null throws.
        3 -> values = listOfFacetValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "values", "values", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before any missing key is reported.
    reader.endObject()
    return Facet(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name",
            reader),
        values = values ?: throw Util.missingProperty("values", "values", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Facet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("type")
    facetTypeAdapter.toJson(writer, value_.type)
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("values")
    // The whole list goes through the list adapter, so an empty list is written as [] rather than
    // omitted.
    listOfFacetValueAdapter.toJson(writer, value_.values)
    writer.endObject()
  }
}
