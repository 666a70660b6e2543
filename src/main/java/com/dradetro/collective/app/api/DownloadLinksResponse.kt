/*
 * Moshi model for the download-links reply, mapping the JSON key "download_links" to a list of
 * DownloadLink.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dradetro.collective.app.model.DownloadLink

@JsonClass(generateAdapter = true)
data class DownloadLinksResponse(
    @Json(name = "download_links") val downloadLinks: List<DownloadLink>
)
