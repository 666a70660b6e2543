/*
 * Moshi model for a download-links request body: a required list of asset strings plus an optional
 * intended-use value id and details text.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadLinksRequest(
    @Json(name = "assets_to_download") val assetsToDownload: List<String>,
    @Json(name = "intended_use_value") val intendedUseValueId: String?,
    @Json(name = "intended_use_details") val intendedUseDetails: String?
)
