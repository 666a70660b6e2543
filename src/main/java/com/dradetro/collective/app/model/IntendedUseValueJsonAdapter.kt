/*
 * Converts IntendedUseValue to and from a JSON object keyed id, display_name and supports_details.
 * Reading fills nullable locals key by key, skips unknown keys and builds the value after the
 * object closes. Writing emits the three keys in that fixed order, using field adapters fetched
 * from Moshi once.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IntendedUseValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IntendedUseValue>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches 0, 1 and
   * 2 must stay in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "display_name",
      "supports_details")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "supportsDetails")

  override fun toString(): String = "GeneratedJsonAdapter(IntendedUseValue)"

  override fun fromJson(reader: JsonReader): IntendedUseValue {
    var id: String? = null
    var displayName: String? = null
    var supportsDetails: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull, and a repeated key simply overwrites the
        // earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "display_name", reader)
        2 -> supportsDetails = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportsDetails", "supports_details", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, which throws missingProperty naming both the
    // property and its JSON key.
    return IntendedUseValue(
        
        id = id ?: throw Util.missingProperty("id", "id", reader),
        
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name", reader),
        
        supportsDetails = supportsDetails ?: throw Util.missingProperty("supportsDetails", "supports_details", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: IntendedUseValue?) {
    if (value_ == null) {
      // Null values are rejected here instead of written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)

    writer.name("supports_details")
    booleanAdapter.toJson(writer, value_.supportsDetails)

    writer.endObject()
  }
}
