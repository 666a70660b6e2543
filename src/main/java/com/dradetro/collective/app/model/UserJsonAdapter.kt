/*
 * Converts between a JSON object and `User` in both directions using the snake_case keys in
 * `options`. `fromJson` reads keys in any order into nullable locals and hands each value to one
 * of three nested adapters taken from the `Moshi` instance. It builds the `User` only after the
 * object is closed and all seven properties have been seen. `toJson` writes the seven keys in a
 * fixed order and rejects a null `User`.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  /**
   * Positions here are what `selectName` returns and must stay aligned with the `when` branches in
   * `fromJson`, e.g. "widen_user" yields 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "email",
      "first_name", "last_name", "permissions", "widen_user", "customer_name")

  /**
   * One `String` adapter serves all five string keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val userPermissionsAdapter: JsonAdapter<UserPermissions> =
      moshi.adapter<UserPermissions>(UserPermissions::class.java, emptySet(), "permissions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isWidenUser")

  override fun toString(): String = "GeneratedJsonAdapter(User)"

  override fun fromJson(reader: JsonReader): User {
    reader.beginObject()

    // Locals start null so that, after the loop, a null means the key never appeared.
    var id: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var permissions: UserPermissions? = null
    var isWidenUser: Boolean? = null
    var customerName: String? = null

    // Keys may arrive in any order, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key such as "avatar" gives -1, and both its name and value are skipped so
          // the reader stays positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a key that is present throws here at once, rather than being treated as
        // missing.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        2 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "first_name", reader)
        3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "last_name", reader)
        4 -> permissions = userPermissionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "permissions", "permissions", reader)
        5 -> isWidenUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isWidenUser", "widen_user", reader)
        6 -> customerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "customerName", "customer_name", reader)
      }
    }
    reader.endObject()
    // Any key absent from the object makes `missingProperty` throw, so a partial object never
    // produces a `User`.
    return User(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
        permissions = permissions ?: throw Util.missingProperty("permissions", "permissions",
            reader),
        isWidenUser = isWidenUser ?: throw Util.missingProperty("isWidenUser", "widen_user",
            reader),
        customerName = customerName ?: throw Util.missingProperty("customerName", "customer_name",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    // Null is rejected here, so callers that need nullable output must wrap the adapter with
    // `nullSafe()`, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("permissions")
    userPermissionsAdapter.toJson(writer, value_.permissions)
    writer.name("widen_user")
    booleanAdapter.toJson(writer, value_.isWidenUser)
    writer.name("customer_name")
    stringAdapter.toJson(writer, value_.customerName)
    writer.endObject()
  }
}
