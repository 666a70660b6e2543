/*
 * Converts AssetUpdates to and from JSON, using one list-of-strings adapter for both keys.
 * fromJson records in a bit mask which keys appeared. When both did, it calls the primary
 * constructor; otherwise it uses a cached defaults constructor, so missing lists become empty.
 * toJson always writes both keys.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AssetUpdatesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AssetUpdates>() {
  /**
   * The order of names sets the selectName indices: 0 is add_assets and 1 is remove_assets.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("add_assets",
      "remove_assets")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "addAssets")

  /**
   * Defaults constructor, looked up on the first partial object and then reused; volatile so other
   * threads see it, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AssetUpdates>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AssetUpdates").append(')') }

  override fun fromJson(reader: JsonReader): AssetUpdates {
    var addAssets: List<String>? = null
    var removeAssets: List<String>? = null
    // All bits start set and each key read clears its bit; a bit still set tells the defaults
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          addAssets = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addAssets",
              "add_assets", reader)
          mask0 = mask0 and 0x0000001.inv()
        }
        1 -> {
          removeAssets = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("removeAssets", "remove_assets", reader)
          mask0 = mask0 and 0x0000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared, so both locals are non-null.
    return if (mask0 == 0xfffffffc.toInt()) {
      AssetUpdates(
          addAssets = addAssets!!,
          removeAssets = removeAssets!!
      )
    } else {
      // Example: if only add_assets is present, the mask is 0xfffffffe; bit 1 is still set, so
      // removeAssets becomes emptyList().
      val localConstructor: Constructor<AssetUpdates> = this.constructorRef ?:
          AssetUpdates::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }

      localConstructor.newInstance(
          addAssets,
          removeAssets,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AssetUpdates?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("add_assets")
    listOfStringAdapter.toJson(writer, value_.addAssets)
    writer.name("remove_assets")
    listOfStringAdapter.toJson(writer, value_.removeAssets)
    writer.endObject()
  }
}
