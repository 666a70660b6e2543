/*
 * Parses and writes AuthTokenResponse as a JSON object with the single required string key
 * auth_token. fromJson ignores any other keys, then fails if auth_token was absent or null. toJson
 * writes just that key.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("auth_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authToken")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AuthTokenResponse").append(')') }

  override fun fromJson(reader: JsonReader): AuthTokenResponse {
    var authToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for auth_token and -1 for any other name, which is skipped along with
      // its value.
      when (reader.selectName(options)) {
        0 -> authToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authToken",
            "auth_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty here; an explicit null has already thrown
    // unexpectedNull above.
    return AuthTokenResponse(
        authToken = authToken ?: throw Util.missingProperty("authToken", "auth_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthTokenResponse?) {
    // Null input throws; wrap the adapter with nullSafe() to write a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth_token")
    stringAdapter.toJson(writer, value_.authToken)
    writer.endObject()
  }
}
