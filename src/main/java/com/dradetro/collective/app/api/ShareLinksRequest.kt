/*
 * Request body for creating share links: Moshi maps the asset IDs and two optional intended-use
 * fields to snake_case JSON keys.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareLinksRequest(
    @Json(name = "assets_to_share")
    val assetsToShare: List<String>,

    @Json(name = "intended_use_value")
    val intendedUseValueId: String?,

    @Json(name = "intended_use_details")
    val intendedUseDetails: String?
)
