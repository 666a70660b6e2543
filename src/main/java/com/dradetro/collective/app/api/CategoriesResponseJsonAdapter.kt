/*
 * Converts between a JSON object and CategoriesResponse with Moshi, using only the "categories"
 * key. fromJson passes that key's value to a list adapter for Category and skips every other name.
 * toJson writes the one key back through the same adapter.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dradetro.collective.app.model.Category

class CategoriesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  private val listOfCategoryAdapter: JsonAdapter<List<Category>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
      "categories")

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("CategoriesResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CategoriesResponse {
    var categories: List<Category>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "categories" and -1 for any other name, so these two branches
      // cover every case.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here instead of being stored. If the key repeats, the later list
          // overwrites the earlier one.
          categories = listOfCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "categories", "categories", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, categories is still null here, and this throws a missing-property
    // error.
    return CategoriesResponse(categories ?: throw Util.missingProperty("categories", "categories",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfCategoryAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}
