/*
 * Parses and writes ShareLinksResponse as a JSON object with a single required share_links array.
 * Each element is delegated to the ShareLink adapter that the Moshi instance resolves.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dradetro.collective.app.model.ShareLink

class ShareLinksResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareLinksResponse>() {
    /**
     * There is a single option, so selectName returns 0 for share_links and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("share_links")

    private val listOfShareLinkAdapter: JsonAdapter<List<ShareLink>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShareLink::class.java),
            emptySet(), "shareLinks")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ShareLinksResponse").append(')') }

    override fun fromJson(reader: JsonReader): ShareLinksResponse {
        var shareLinks: List<ShareLink>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array is an error, not an empty list.
                0 -> shareLinks = listOfShareLinkAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("shareLinks", "share_links", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any other key is skipped along with its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object held no share_links key at all, this throws a missing-property error. An
        // empty array is still accepted.
        return ShareLinksResponse(
            shareLinks = shareLinks ?:
                    throw Util.missingProperty("shareLinks", "share_links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShareLinksResponse?) {
        if (value_ == null) {
            // A null top-level value is rejected unless the adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("share_links")
        listOfShareLinkAdapter.toJson(writer, value_.shareLinks)
        writer.endObject()
    }
}
