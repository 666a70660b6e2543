/*
 * Pairs an error code string with its named string arguments, both required in JSON.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorCode(
    @Json(name = "code") val code: String,
    @Json(name = "args") val args: Map<String, String>
)
