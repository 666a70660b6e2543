/*
 * Reads and writes `UserPermissions` as a JSON object of three boolean flags. Keys are matched
 * through `options` in any order and unknown keys are skipped. The object is built only after
 * `endObject`, once all three flags are present. `toJson` emits the flags in declaration order and
 * throws on a null value.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserPermissionsJsonAdapter(moshi: Moshi) : JsonAdapter<UserPermissions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("can_access_categories",
      "can_access_collections", "can_access_portals")

  /**
   * A single `Boolean` adapter decodes all three flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "canAccessCategories")

  override fun toString(): String = "GeneratedJsonAdapter(UserPermissions)"

  override fun fromJson(reader: JsonReader): UserPermissions {
    reader.beginObject()

    // Boxed nullable locals tell a missing flag (null) apart from an explicit false.
    var canAccessCategories: Boolean? = null
    var canAccessCollections: Boolean? = null
    var canAccessPortals: Boolean? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // -1 means the key is none of the three, e.g. "can_access_reports", so both its name and
          // value are discarded.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null flag fails here instead of defaulting to false.
        0 -> canAccessCategories = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "canAccessCategories", "can_access_categories", reader)
        1 -> canAccessCollections = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "canAccessCollections", "can_access_collections", reader)
        2 -> canAccessPortals = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "canAccessPortals", "can_access_portals", reader)
      }
    }
    reader.endObject()
    // If, say, can_access_portals never appeared, its local is still null and `missingProperty`
    // throws.
    return UserPermissions(
        canAccessCategories = canAccessCategories ?: throw Util.missingProperty(
            "canAccessCategories", "can_access_categories", reader),
        canAccessCollections = canAccessCollections ?: throw Util.missingProperty(
            "canAccessCollections", "can_access_collections", reader),
        canAccessPortals = canAccessPortals ?: throw Util.missingProperty("canAccessPortals",
            "can_access_portals", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserPermissions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("can_access_categories")
    booleanAdapter.toJson(writer, value_.canAccessCategories)
    writer.name("can_access_collections")
    booleanAdapter.toJson(writer, value_.canAccessCollections)
    writer.name("can_access_portals")
    booleanAdapter.toJson(writer, value_.canAccessPortals)
    writer.endObject()
  }
}
