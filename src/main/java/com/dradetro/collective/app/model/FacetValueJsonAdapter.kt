/*
 * Maps a FacetValue to and from a JSON object with the keys count, value and is_applied. count is
 * optional: it is read through a nullable Int adapter and never checked, so it may be absent or
 * JSON null. value and is_applied are required; they throw on JSON null inside the loop and on
 * absence after endObject. toJson writes the three keys in a fixed order.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FacetValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FacetValue>() {
  /**
   * The order of this list sets the when branches in fromJson: count 0, value 1, is_applied 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "value", "is_applied")

  /**
   * The boxed Integer type, so a JSON null count reads as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isApplied")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("FacetValue").append(')')
  }

  override fun fromJson(reader: JsonReader): FacetValue {
    var count: Int? = null
    var value: String? = null
    var isApplied: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so both "count": null and a missing count leave count null.
        // For example, {"value":"red","is_applied":false} yields FacetValue(count = null, value =
        // "red", isApplied = false).
        0 -> count = nullableIntAdapter.fromJson(reader)
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value", "value",
            reader)
        2 -> isApplied = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isApplied",
            "is_applied", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing count stays null; value and is_applied are required.
    return FacetValue(
        count = count,
        value = value ?: throw Util.missingProperty("value", "value", reader),
        isApplied = isApplied ?: throw Util.missingProperty("isApplied", "is_applied", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FacetValue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    // When count is null, whether the output holds "count": null or drops the key depends on the
    // writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("is_applied")
    booleanAdapter.toJson(writer, value_.isApplied)
    writer.endObject()
  }
}
