/*
 * Moshi resolves this type to the adapter class named `UserPermissionsJsonAdapter`, which maps the
 * snake_case keys declared below.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPermissions(
  @Json(name = "can_access_categories") val canAccessCategories: Boolean,
  @Json(name = "can_access_collections") val canAccessCollections: Boolean,
  @Json(name = "can_access_portals") val canAccessPortals: Boolean
)
