/*
 * Holds a user's identity, permissions and customer, read from snake_case JSON keys, and derives
 * display names from the first and last name.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
  @Json(name = "id")val id: String,
  @Json(name = "email")val email: String,
  @Json(name = "first_name")val firstName: String,
  @Json(name = "last_name")val lastName: String,
  @Json(name = "permissions")val permissions: UserPermissions,
  @Json(name = "widen_user")val isWidenUser: Boolean,
  @Json(name = "customer_name")val customerName: String) {

    /**
     * Takes the first character of each name, so "Jane Doe" gives "JD". Both names must be
     * non-empty for indexing to succeed.
     */
    val initials: String
      get() = "${firstName[0]}${lastName[0]}"

    val fullName: String
      get() = "$firstName $lastName"
}
