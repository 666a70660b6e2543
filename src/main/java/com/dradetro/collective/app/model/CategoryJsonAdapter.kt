/*
 * Converts between Category and a JSON object with the keys id, title, path and has_subcategories,
 * all of them required. fromJson reads the keys in any order into nullable locals and skips
 * unknown ones. Missing values are checked only after endObject. toJson writes the four keys in a
 * fixed order, using the snake_case key for hasSubcategories.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Category>() {
  /**
   * selectName returns a position in this list, so its order must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "path",
      "has_subcategories")

  /**
   * Shared by id, title and path. "id" only labels lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasSubcategories")

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Category").append(')')
  }

  override fun fromJson(reader: JsonReader): Category {
    var id: String? = null
    var title: String? = null
    var path: String? = null
    var hasSubcategories: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once; an absent key fails after the whole object.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        // The property name and the JSON key differ here, so both are passed and the error can
        // name each one.
        3 -> hasSubcategories = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "hasSubcategories", "has_subcategories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only id, title and path gets past the loop, then throws
    // missingProperty naming hasSubcategories and has_subcategories.
    return Category(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        path = path ?: throw Util.missingProperty("path", "path", reader),
        hasSubcategories = hasSubcategories ?: throw Util.missingProperty("hasSubcategories",
            "has_subcategories", reader)
    )
  }

  /**
   * Writes has_subcategories rather than the property name, so the output reads back through
   * fromJson unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("has_subcategories")
    booleanAdapter.toJson(writer, value_.hasSubcategories)
    writer.endObject()
  }
}
