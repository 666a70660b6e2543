/*
 * Converts ErrorCode to and from a JSON object with a required "code" string and "args" string
 * map. fromJson scans the object's names in any order, keeps the last value seen for each, skips
 * unknown names, and fails if either field is null or absent; toJson writes both fields and
 * rejects a null value.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [ErrorCode].
 */
@Suppress("DEPRECATION")
class ErrorCodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorCode>() {
  /**
   * Name positions here are the indices selectName returns: 0 for code, 1 for args, -1 for
   * anything else.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("code", "args")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "args")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ErrorCode").append(')') }
  override fun fromJson(reader: JsonReader): ErrorCode {
    var code: String? = null
    var args: Map<String, String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
            "code", reader)
        1 -> args = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("args",
            "args", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run after endObject, so an object lacking "args", such as {"code":"x"}, is fully read
    // before missingProperty throws.
    return ErrorCode(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        args = args ?: throw Util.missingProperty("args", "args", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: ErrorCode?) {
    if (value_ == null) {
      // Callers needing null support wrap this adapter with nullSafe(), which handles null before
      // reaching this method.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("args")
    mapOfStringStringAdapter.toJson(writer, value_.args)
    writer.endObject()
  }
}
