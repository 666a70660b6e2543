/*
 * Moshi maps the keys id, display_name and supports_details onto these three required, non-null
 * properties.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntendedUseValue(
  @Json(name = "id") val id: String,
  @Json(name = "display_name") val displayName: String,
  @Json(name = "supports_details") val supportsDetails: Boolean
) {

}
