/*
 * Converts AccessCodeRequest to and from a JSON object with one string field, device_id. fromJson
 * accepts the field anywhere in the object, skips any other names, and fails if device_id is null
 * or absent. toJson writes only that field and rejects a null request. The String adapter is taken
 * from the Moshi instance once, at construction, and both directions reuse it.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessCodeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccessCodeRequest>() {
  /**
   * selectName matches device_id to index 0 and returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  override fun toString(): String = "GeneratedJsonAdapter(AccessCodeRequest)"

  override fun fromJson(reader: JsonReader): AccessCodeRequest {
    var deviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once; if device_id appears twice, the later value replaces
        // the earlier one.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "device_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without device_id, such as {}, reaches this point with deviceId still null, so
    // missingProperty throws.
    return AccessCodeRequest(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccessCodeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.endObject()
  }
}
