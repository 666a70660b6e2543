/*
 * Models an error response body; errorCodes is nullable, so a JSON null there is accepted while
 * the other three fields stay required.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "status_code") val statusCode: Int,
    @Json(name = "message") val message: String,
    @Json(name = "trace_id") val traceId: Long,
    @Json(name = "error_codes") val errorCodes: List<ErrorCode>?
)
