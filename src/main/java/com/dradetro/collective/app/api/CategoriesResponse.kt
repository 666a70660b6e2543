/*
 * Response body wrapping the required categories array as a list of Category values.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dradetro.collective.app.model.Category

@JsonClass(generateAdapter = true)
data class CategoriesResponse (
    @Json(name = "categories") val categories: List<Category>
)
