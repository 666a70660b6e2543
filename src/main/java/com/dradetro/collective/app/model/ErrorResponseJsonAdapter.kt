/*
 * Converts an ErrorResponse to and from a JSON object with Moshi. The constructor asks Moshi for
 * one delegate adapter per property type. fromJson matches each key against the options table by
 * index, stores the value in a nullable local, and builds the result only after endObject. toJson
 * writes all four keys in a fixed order. status_code, message and trace_id must be present and
 * non-null, while error_codes may be absent or null.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
  /**
   * Index order here must match the branches in fromJson: 0 is status_code, 1 message, 2 trace_id,
   * 3 error_codes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status_code", "message",
      "trace_id", "error_codes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "statusCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "traceId")

  private val nullableListOfErrorCodeAdapter: JsonAdapter<List<ErrorCode>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorCode::class.java), emptySet(),
      "errorCodes")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): ErrorResponse {
    var statusCode: Int? = null
    var message: String? = null
    var traceId: Long? = null
    var errorCodes: List<ErrorCode>? = null
    reader.beginObject()
    // If a key repeats in the object, the later value overwrites the earlier one in its local.
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, and that key and its value are skipped.
      when (reader.selectName(options)) {
        0 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
            "status_code", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> traceId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("traceId",
            "trace_id", reader)
        // No null check on this field, so a JSON null or a missing error_codes key leaves
        // errorCodes null.
        3 -> errorCodes = nullableListOfErrorCodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are caught only here, after the whole object is read; an explicit null
    // was already rejected inside the loop.
    return ErrorResponse(
        statusCode = statusCode ?: throw Util.missingProperty("statusCode", "status_code", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        traceId = traceId ?: throw Util.missingProperty("traceId", "trace_id", reader),
        errorCodes = errorCodes
    )
  }

  override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
    // This adapter refuses null, so callers that need null output must wrap it with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status_code")
    intAdapter.toJson(writer, value.statusCode)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("trace_id")
    longAdapter.toJson(writer, value.traceId)
    writer.name("error_codes")
    nullableListOfErrorCodeAdapter.toJson(writer, value.errorCodes)
    writer.endObject()
  }
}
