/*
 * Converts between JSON objects and DownloadLinksResponse values using Moshi's streaming reader
 * and writer. Parsing matches keys against a prepared name table, hands the "download_links" array
 * to a list adapter taken from the Moshi instance, and skips all other keys. Writing emits that
 * one key and delegates to the same list adapter, which is built once in the constructor and
 * reused on every call.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dradetro.collective.app.model.DownloadLink

class DownloadLinksResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadLinksResponse>() {

    /**
     * Prepared name table: selectName returns 0 for "download_links" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "download_links"
    )

    private val listOfDownloadLinkAdapter = moshi.adapter<List<DownloadLink>>(
        Types.newParameterizedType(List::class.java, DownloadLink::class.java),
        emptySet(),
        "downloadLinks"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DownloadLinksResponse)"

    override fun fromJson(reader: JsonReader): DownloadLinksResponse {
        // Stays null until the key is read, so a null after the loop means the key never appeared.
        var downloadLinks: List<DownloadLink>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for the array fails here at once instead of reaching
                    // the missing-key check below.
                    downloadLinks = listOfDownloadLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "downloadLinks",
                        "download_links",
                        reader
                    )
                }
                -1 -> {
                    // Unknown keys are consumed along with their values so the reader lands on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DownloadLinksResponse(
            downloadLinks = downloadLinks ?: throw Util.missingProperty(
                "downloadLinks",
                "download_links",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: DownloadLinksResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("download_links")
        listOfDownloadLinkAdapter.toJson(writer, value_.downloadLinks)
        writer.endObject()
    }
}
