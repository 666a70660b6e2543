/*
 * Request body for creating a collection: a required title plus strings sent as add_assets, which
 * default to an empty list.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewCollection internal constructor(
    @Json(name = "add_assets")
    val addAssets: List<String> = listOf(),
    @Json(name = "title")
    val title: String,
)
