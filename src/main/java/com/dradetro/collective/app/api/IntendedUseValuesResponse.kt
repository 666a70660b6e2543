/*
 * Response body shape that holds the list of IntendedUseValue items found under the JSON key
 * "values".
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dradetro.collective.app.model.IntendedUseValue

@JsonClass(generateAdapter = true)
data class IntendedUseValuesResponse(
    @Json(name = "values")
    val values: List<IntendedUseValue>,
)
