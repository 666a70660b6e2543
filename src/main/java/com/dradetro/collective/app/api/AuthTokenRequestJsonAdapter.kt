/*
 * Reads and writes AuthTokenRequest as a JSON object whose required string keys are device_id and
 * access_code, with one String adapter shared by both. fromJson collects each value into a
 * nullable local, skips unknown keys, and builds the object only after the closing brace. toJson
 * writes both keys in a fixed order.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device_id", "access_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AuthTokenRequest").append(')') }

  override fun fromJson(reader: JsonReader): AuthTokenRequest {
    var deviceId: String? = null
    var accessCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for either key throws at once; a repeated key simply overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "device_id", reader)
        1 -> accessCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessCode",
            "access_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here, which is separate from the
    // explicit-null error above.
    return AuthTokenRequest(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
        accessCode = accessCode ?: throw Util.missingProperty("accessCode", "access_code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthTokenRequest?) {
    // Null input is rejected; callers that want null output must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("access_code")
    stringAdapter.toJson(writer, value_.accessCode)
    writer.endObject()
  }
}
