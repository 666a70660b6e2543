/*
 * Converts between DashboardCard and a JSON object with four required values: two strings, a list
 * of CardParameter objects, and a string-to-string map. fromJson reads the keys in any order and
 * passes each list element to the CardParameter adapter that Moshi returns. It fails after
 * endObject if any key was missing. toJson writes the same snake_case keys back in a fixed order.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Every key is required. The card's search parameters arrive under "search_parameters".
 */
class DashboardCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DashboardCard>() {
  /**
   * This order gives fromJson's branch numbers: 0 action_type, 1 title, 2 search_parameters, 3
   * image_previews.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action_type", "title",
      "search_parameters", "image_previews")

  /**
   * Serves both actionType and title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionType")

  /**
   * Each list element is read by the CardParameter adapter from moshi, so an error in any element
   * fails the whole card.
   */
  private val listOfCardParameterAdapter: JsonAdapter<List<CardParameter>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CardParameter::class.java),
      emptySet(), "parameters")

  /**
   * Unlike Collection's map adapter, this one is not nullable, and a JSON null under
   * image_previews throws at once below.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "imagePreviews")

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("DashboardCard").append(')')
  }

  override fun fromJson(reader: JsonReader): DashboardCard {
    var actionType: String? = null
    var title: String? = null
    var parameters: List<CardParameter>? = null
    var imagePreviews: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> actionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionType",
            "action_type", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // The error names both the property and the key: a null list reports parameters and
        // search_parameters.
        2 -> parameters = listOfCardParameterAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "parameters", "search_parameters", reader)
        3 -> imagePreviews = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "imagePreviews", "image_previews", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a card with an empty search_parameters array and an empty image_previews object is
    // accepted. Only null or absent values fail.
    return DashboardCard(
        actionType = actionType ?: throw Util.missingProperty("actionType", "action_type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        parameters = parameters ?: throw Util.missingProperty("parameters", "search_parameters",
            reader),
        imagePreviews = imagePreviews ?: throw Util.missingProperty("imagePreviews",
            "image_previews", reader)
    )
  }

  /**
   * A null card is rejected. Each of the four keys is always written with a non-null value.
   */
  override fun toJson(writer: JsonWriter, value_: DashboardCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action_type")
    stringAdapter.toJson(writer, value_.actionType)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("search_parameters")
    listOfCardParameterAdapter.toJson(writer, value_.parameters)
    writer.name("image_previews")
    mapOfStringStringAdapter.toJson(writer, value_.imagePreviews)
    writer.endObject()
  }
}
