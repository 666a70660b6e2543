/*
 * Moshi maps this record of an id and HTML text from the keys id and text_html.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Eula(
  @Json(name = "id") val id: String,
  @Json(name = "text_html") val textHtml: String
) {

}
