/*
 * Holds two required flags, read from requires_eula and requires_intended_use, that must both be
 * present and non-null in JSON.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetUsageRestrictions(

    @Json(name = "requires_eula")
    val requiresEula: Boolean,

    @Json(name = "requires_intended_use")
    val requiresIntendedUse: Boolean
)
