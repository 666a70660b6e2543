/*
 * Holds two string lists, add_assets and remove_assets, each defaulting to empty when its key is
 * absent from the JSON.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetUpdates (
    @Json(name = "add_assets") val addAssets: List<String> = emptyList(),
    @Json(name = "remove_assets") val removeAssets: List<String> = emptyList()
)
