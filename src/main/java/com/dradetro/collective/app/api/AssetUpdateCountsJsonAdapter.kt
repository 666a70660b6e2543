/*
 * Converts AssetUpdateCounts to and from a JSON object with two integer fields, assets_added_count
 * and assets_removed_count. fromJson collects the fields in any order, skips names it does not
 * know, and builds the result only once the object is closed. A null or missing count throws, and
 * zero is never used as a default. toJson writes both counts in a fixed order, using one shared
 * Int adapter.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AssetUpdateCountsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AssetUpdateCounts>() {
  /**
   * Index 0 is the added count and index 1 is the removed count, matching the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assets_added_count",
      "assets_removed_count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "assetsAddedCount")

  override fun toString(): String = "GeneratedJsonAdapter(AssetUpdateCounts)"

  override fun fromJson(reader: JsonReader): AssetUpdateCounts {
    var assetsAddedCount: Int? = null
    var assetsRemovedCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> assetsAddedCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("assetsAddedCount", "assets_added_count", reader)
        // If a key appears more than once, the last value wins; for example, a later 2 replaces an
        // earlier 5.
        1 -> assetsRemovedCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("assetsRemovedCount", "assets_removed_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"assets_added_count": 3} alone fails here with missingProperty for assetsRemovedCount.
    return AssetUpdateCounts(
        assetsAddedCount =
            assetsAddedCount ?: throw Util.missingProperty("assetsAddedCount",
            "assets_added_count", reader),
        assetsRemovedCount =
            assetsRemovedCount ?: throw Util.missingProperty("assetsRemovedCount",
            "assets_removed_count", reader)
    )
  }

  /**
   * Writing null throws; as the message says, wrap the adapter with nullSafe() to write a JSON
   * null instead.
   */
  override fun toJson(writer: JsonWriter, value_: AssetUpdateCounts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assets_added_count")
    intAdapter.toJson(writer, value_.assetsAddedCount)
    writer.name("assets_removed_count")
    intAdapter.toJson(writer, value_.assetsRemovedCount)
    writer.endObject()
  }
}
