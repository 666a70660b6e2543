/*
 * Converts AccessCodeResponse to and from a JSON object with access_code, valid_until and
 * valid_for_seconds. fromJson stores each field in a nullable local as it arrives, in any order,
 * and skips unknown names. It builds the result only after endObject, so a null or missing field
 * throws instead of giving a partial object. toJson writes the three fields in a fixed order. One
 * String adapter serves both string fields.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessCodeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccessCodeResponse>() {
  /**
   * The index order here must match the when branches below: 0 is access_code, 1 is valid_until
   * and 2 is valid_for_seconds.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_code", "valid_until",
      "valid_for_seconds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessCode")

  /**
   * Uses the primitive int type because validForSeconds is a non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "validForSeconds")

  override fun toString(): String = "GeneratedJsonAdapter(AccessCodeResponse)"

  override fun fromJson(reader: JsonReader): AccessCodeResponse {
    var accessCode: String? = null
    var validUntil: String? = null
    var validForSeconds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessCode",
            "access_code", reader)
        1 -> validUntil = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validUntil",
            "valid_until", reader)
        // For example, "valid_for_seconds": null throws unexpectedNull here, while a key that is
        // left out entirely is caught by missingProperty below.
        2 -> validForSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validForSeconds",
            "valid_for_seconds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in the order the arguments are written, so if both access_code and
    // valid_for_seconds are missing, the error names accessCode.
    return AccessCodeResponse(
        accessCode = accessCode ?: throw Util.missingProperty("accessCode", "access_code", reader),
        validUntil = validUntil ?: throw Util.missingProperty("validUntil", "valid_until", reader),
        validForSeconds = validForSeconds ?: throw Util.missingProperty("validForSeconds",
            "valid_for_seconds", reader)
    )
  }

  /**
   * A null value throws, and nothing is written for it.
   */
  override fun toJson(writer: JsonWriter, value_: AccessCodeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_code")
    stringAdapter.toJson(writer, value_.accessCode)
    writer.name("valid_until")
    stringAdapter.toJson(writer, value_.validUntil)
    writer.name("valid_for_seconds")
    intAdapter.toJson(writer, value_.validForSeconds)
    writer.endObject()
  }
}
