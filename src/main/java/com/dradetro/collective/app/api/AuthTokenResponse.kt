/*
 * Response body carrying the auth token string under the required key auth_token.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthTokenResponse (
    @Json(name = "auth_token") val authToken: String
)
