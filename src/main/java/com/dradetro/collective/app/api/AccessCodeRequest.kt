/*
 * Request body holding the device id, sent under the JSON key device_id.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessCodeRequest(
    @Json(name = "device_id")
    val deviceId: String
)
