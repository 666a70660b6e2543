/*
 * Counts of added and removed assets, read from two required JSON integers.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetUpdateCounts(
    @Json(name = "assets_added_count")
    val assetsAddedCount: Int,
    @Json(name = "assets_removed_count")
    val assetsRemovedCount: Int
)
