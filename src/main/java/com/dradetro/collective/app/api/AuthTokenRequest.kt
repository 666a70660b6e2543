/*
 * Body of the auth-token request, serialized as device_id and access_code; both are required
 * strings.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthTokenRequest (
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "access_code") val accessCode: String
)
