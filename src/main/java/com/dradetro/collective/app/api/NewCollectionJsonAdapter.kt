/*
 * Reads and writes NewCollection JSON, handling the default for addAssets. While reading, a
 * bitmask records whether add_assets appeared. If it did, the normal constructor is called. If it
 * did not, the object is built through the Kotlin default-argument constructor, found by
 * reflection, cached, and given the mask so it fills in the default list.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewCollectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewCollection>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "add_assets",
        "title"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "addAssets"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    override fun toString(): String = "GeneratedJsonAdapter(NewCollection)"

    override fun fromJson(reader: JsonReader): NewCollection {
        var addAssets: List<String>? = null
        var title: String? = null
        // All bits set at first; a set bit 0 means addAssets still needs its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    addAssets = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "addAssets", "add_assets", reader)
                    // Clear bit 0: addAssets was given, so its default is not needed
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bit 0 cleared means add_assets was read, so every argument is known and the cast is
        // non-null.
        if (mask0 == 0xfffffffe.toInt()) {
            return NewCollection(
                addAssets = addAssets as List<String>,
                title = title ?: throw Util.missingProperty("title", "title", reader)
            )
        } else {
            // The lookup runs only on the first call that needs it; the result is cached in the
            // volatile field, so concurrent first calls at worst repeat the lookup.
            val localConstructor: Constructor<NewCollection> = this.constructorRef ?: NewCollection::class.java.getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Example: {"title":"A"} leaves mask0 at -1, so addAssets is passed as null with bit 0
            // set, and the constructor substitutes an empty list.
            return localConstructor.newInstance(
                /* addAssets = */ addAssets,
                /* title = */ title ?: throw Util.missingProperty("title", "title", reader),
                /* mask0 = */ mask0,
                /* constructor marker = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewCollection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("add_assets")
        listOfStringAdapter.toJson(writer, value_.addAssets)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<NewCollection>? = null
}
