/*
 * Converts CategoryLinks to and from JSON. Its two required strings sit under JSON keys that
 * differ from the property names. fromJson collects them in any order, skips other keys, and fails
 * if either is null or absent. toJson writes both back under the JSON keys.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The JSON keys are "subcategories" and "assets"; the Kotlin properties carry a Url suffix.
 */
class CategoryLinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryLinks>() {
  /**
   * Position 0 is "subcategories" and 1 is "assets". The when branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subcategories", "assets")

  /**
   * One String adapter serves both properties. The name passed only labels lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subcategoriesUrl")

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("CategoryLinks").append(')')
  }

  override fun fromJson(reader: JsonReader): CategoryLinks {
    var subcategoriesUrl: String? = null
    var assetsUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subcategoriesUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "subcategoriesUrl", "subcategories", reader)
        1 -> assetsUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetsUrl",
            "assets", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"subcategories":"a"} alone reads through the loop, then throws missingProperty
    // naming assetsUrl and assets.
    return CategoryLinks(
        subcategoriesUrl = subcategoriesUrl ?: throw Util.missingProperty("subcategoriesUrl",
            "subcategories", reader),
        assetsUrl = assetsUrl ?: throw Util.missingProperty("assetsUrl", "assets", reader)
    )
  }

  /**
   * A null CategoryLinks is rejected. Both values are non-null strings, so the two names are
   * always followed by a string.
   */
  override fun toJson(writer: JsonWriter, value_: CategoryLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subcategories")
    stringAdapter.toJson(writer, value_.subcategoriesUrl)
    writer.name("assets")
    stringAdapter.toJson(writer, value_.assetsUrl)
    writer.endObject()
  }
}
