/*
 * Moshi model for a labelled list of strings, read and written under the display_name and values
 * keys.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
  @Json(name = "display_name")
  val displayName: String,
  @Json(name = "values")
  val values: List<String>
)
