/*
 * Response body holding the list of share links that the server returns under share_links.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dradetro.collective.app.model.ShareLink

@JsonClass(generateAdapter = true)
data class ShareLinksResponse(
        @Json(name = "share_links")
        val shareLinks: List<ShareLink>
)
