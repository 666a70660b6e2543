/*
 * Converts Collection to and from JSON. id, title and type are required, while description and
 * image_previews are optional. fromJson fills nullable locals in any key order, skips unknown
 * keys, and checks the three required values only after endObject. toJson names all five keys in a
 * fixed order and passes the optional values to their nullable adapters even when they are null.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CollectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Collection>() {
  /**
   * Indexes in this list are the branch numbers in fromJson, so the order must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "type", "image_previews")

  /**
   * Used for id and title, where a null is rejected on the spot.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * A separate nullable adapter lets description keep a null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * AppModule registers the CollectionType adapter with an UNKNOWN fallback, so an unknown type
   * string does not fail the collection.
   */
  private val collectionTypeAdapter: JsonAdapter<CollectionType> =
      moshi.adapter(CollectionType::class.java, emptySet(), "type")

  /**
   * The map type is built with Types.newParameterizedType because Map<String, String> can't be
   * written as a class literal. The adapter is declared nullable.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "imagePreviews")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("Collection").append(')')
  }

  override fun fromJson(reader: JsonReader): Collection {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var type: CollectionType? = null
    var imagePreviews: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // Nullable fields accept a JSON null, the same result as an absent key.
        2 -> description = nullableStringAdapter.fromJson(reader)
        // type is required: a null result throws at once, and the type adapter turns the JSON
        // value into a CollectionType.
        3 -> type = collectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        4 -> imagePreviews = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"1","title":"T"} throws missingProperty for type. Adding a type builds a
    // Collection whose description and imagePreviews are null.
    return Collection(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        imagePreviews = imagePreviews
    )
  }

  /**
   * Rejects a null Collection. A null description or imagePreviews goes to the nullable adapters
   * and is not rejected.
   */
  override fun toJson(writer: JsonWriter, value_: Collection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("type")
    collectionTypeAdapter.toJson(writer, value_.type)
    writer.name("image_previews")
    nullableMapOfStringStringAdapter.toJson(writer, value_.imagePreviews)
    writer.endObject()
  }
}
