/*
 * Holds one asset's share link, read from the JSON keys id, filename and share_link.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareLink(
  @Json(name = "id")  val assetId: String,
  @Json(name = "filename")val filename: String,
  @Json(name = "share_link")val link: String
)
