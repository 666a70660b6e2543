/*
 * Access code response: the code, its expiry as text, and its lifetime in whole seconds.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessCodeResponse(
    @Json(name = "access_code")
    val accessCode: String,
    @Json(name = "valid_until")
    val validUntil: String,
    @Json(name = "valid_for_seconds")
    val validForSeconds: Int
)
