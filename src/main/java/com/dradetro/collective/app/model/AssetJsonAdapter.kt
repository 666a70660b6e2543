/*
 * Converts an Asset to and from a JSON object with snake_case keys such as added_date and
 * share_link_enabled. The constructor asks the given Moshi for one delegate adapter per field
 * type, and both directions reuse them. fromJson matches each key against the options table and
 * stores its value in a local variable. It then builds the Asset, throwing if a required field was
 * absent. toJson writes the fourteen keys in a fixed order, and the index of each name in options
 * must match its branch number in fromJson.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

/* ktlint-disable */
@Suppress("UNCHECKED_CAST", "ClassName", "REDUNDANT_PROJECTION")
class AssetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Asset>() {

    /**
     * This is the key table for selectName, and position matters: fromJson maps index 0 to id, 5
     * to metadata, 13 to collections and so on. Adding, removing or reordering a name means
     * renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "added_date",
        "expiration_date",
        "file_type",
        "filename",
        "metadata",
        "release_date",
        "audio_previews",
        "document_previews",
        "image_previews",
        "video_previews",
        "share_link_enabled",
        "download_formats",
        "collections"
    )

    /**
     * This adapter is shared by both the id and filename fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter<ZonedDateTime>(
            ZonedDateTime::class.java, emptySet(), "addedDate"
        )

    /**
     * It is built for the same ZonedDateTime type as zonedDateTimeAdapter, but its result may stay
     * null, so expiration_date and release_date can be absent or null.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter<ZonedDateTime?>(
            ZonedDateTime::class.java, emptySet(), "expirationDate"
        )

    private val fileTypeAdapter: JsonAdapter<FileType> =
        moshi.adapter<FileType>(
            FileType::class.java, emptySet(), "fileType"
        )

    private val listOfMetadataAdapter: JsonAdapter<List<Metadata>> =
        moshi.adapter<List<Metadata>>(
            Types.newParameterizedType(
                List::class.java, Metadata::class.java
            ), emptySet(), "metadata"
        )

    /**
     * This adapter serves audio_previews, document_previews and video_previews, which keep a null
     * value as it is. image_previews uses the non-null adapter below and must be present.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter<Map<String, String>?>(
            Types.newParameterizedType(
                Map::class.java, String::class.java, String::class.java
            ), emptySet(), "audioPreviews"
        )

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(
                Map::class.java, String::class.java, String::class.java
            ), emptySet(), "imagePreviews"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.java, emptySet(), "shareLinkEnabled"
        )

    /**
     * download_formats is the only list that may be null; metadata and collections are required.
     */
    private val nullableListOfDownloadFormatAdapter: JsonAdapter<List<DownloadFormat>?> =
        moshi.adapter<List<DownloadFormat>?>(
            Types.newParameterizedType(
                List::class.java, DownloadFormat::class.java
            ), emptySet(), "downloadFormats"
        )

    private val listOfCollectionAdapter: JsonAdapter<List<Collection>> =
        moshi.adapter<List<Collection>>(
            Types.newParameterizedType(
                List::class.java, Collection::class.java
            ), emptySet(), "collections"
        )

    /**
     * The capacity 27 is the exact length of the result: 21 characters for the prefix, 5 for Asset
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Asset").append(')')
    }

    override fun fromJson(reader: JsonReader): Asset {
        // Every field starts as null, so a null left after the loop marks a key that never
        // appeared; the Boolean is boxed for the same reason.
        var id: String? = null
        var addedDate: ZonedDateTime? = null
        var expirationDate: ZonedDateTime? = null
        var fileType: FileType? = null
        var filename: String? = null
        var metadata: List<Metadata>? = null
        var releaseDate: ZonedDateTime? = null
        var audioPreviews: Map<String, String>? = null
        var documentPreviews: Map<String, String>? = null
        var imagePreviews: Map<String, String>? = null
        var videoPreviews: Map<String, String>? = null
        var shareLinkEnabled: Boolean? = null
        var downloadFormats: List<DownloadFormat>? = null
        var collections: List<Collection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name it does not know. A
            // key seen twice is overwritten by its later value.
            when (reader.selectName(options)) {
                // A required field throws unexpectedNull when its key is present but the value
                // comes back null; the message carries both the Kotlin name and the JSON name.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> addedDate = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("addedDate", "added_date", reader)
                // An optional field takes whatever the adapter returns, so an explicit null and a
                // missing key both leave it null.
                2 -> expirationDate = nullableZonedDateTimeAdapter.fromJson(reader)
                3 -> fileType = fileTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fileType", "file_type", reader
                )
                4 -> filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "filename", "filename", reader
                )
                5 -> metadata = listOfMetadataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("metadata", "metadata", reader)
                6 -> releaseDate = nullableZonedDateTimeAdapter.fromJson(reader)
                7 -> audioPreviews = nullableMapOfStringStringAdapter.fromJson(reader)
                8 -> documentPreviews = nullableMapOfStringStringAdapter.fromJson(reader)
                9 -> imagePreviews = mapOfStringStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imagePreviews", "image_previews", reader)
                10 -> videoPreviews = nullableMapOfStringStringAdapter.fromJson(reader)
                11 -> shareLinkEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shareLinkEnabled", "share_link_enabled", reader)
                12 -> downloadFormats = nullableListOfDownloadFormatAdapter.fromJson(reader)
                13 -> collections = listOfCollectionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("collections", "collections", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader on the next key, so
                    // extra keys in the input do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null here means its key never appeared, and
        // missingProperty is thrown. For example, JSON without file_type fails even if every other
        // key is valid.
        return Asset(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            addedDate = addedDate
                ?: throw Util.missingProperty("addedDate", "added_date", reader),
            expirationDate = expirationDate,
            fileType = fileType
                ?: throw Util.missingProperty("fileType", "file_type", reader),
            filename = filename
                ?: throw Util.missingProperty("filename", "filename", reader),
            metadata = metadata
                ?: throw Util.missingProperty("metadata", "metadata", reader),
            releaseDate = releaseDate,
            audioPreviews = audioPreviews,
            documentPreviews = documentPreviews,
            imagePreviews = imagePreviews
                ?: throw Util.missingProperty("imagePreviews", "image_previews", reader),
            videoPreviews = videoPreviews,
            shareLinkEnabled = shareLinkEnabled
                ?: throw Util.missingProperty("shareLinkEnabled", "share_link_enabled", reader),
            downloadFormats = downloadFormats,
            collections = collections
                ?: throw Util.missingProperty("collections", "collections", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Asset?) {
        // Only non-null assets can be written. The exception comes before beginObject, so nothing
        // has been written for this value yet.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key, nullable ones included, goes to the writer in the same order as options. Each
        // value is encoded by the same adapter that fromJson uses for that key.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("added_date")
        zonedDateTimeAdapter.toJson(writer, value.addedDate)
        writer.name("expiration_date")
        nullableZonedDateTimeAdapter.toJson(writer, value.expirationDate)
        writer.name("file_type")
        fileTypeAdapter.toJson(writer, value.fileType)
        writer.name("filename")
        stringAdapter.toJson(writer, value.filename)
        writer.name("metadata")
        listOfMetadataAdapter.toJson(writer, value.metadata)
        writer.name("release_date")
        nullableZonedDateTimeAdapter.toJson(writer, value.releaseDate)
        writer.name("audio_previews")
        nullableMapOfStringStringAdapter.toJson(writer, value.audioPreviews)
        writer.name("document_previews")
        nullableMapOfStringStringAdapter.toJson(writer, value.documentPreviews)
        writer.name("image_previews")
        mapOfStringStringAdapter.toJson(writer, value.imagePreviews)
        writer.name("video_previews")
        nullableMapOfStringStringAdapter.toJson(writer, value.videoPreviews)
        writer.name("share_link_enabled")
        booleanAdapter.toJson(writer, value.shareLinkEnabled)
        writer.name("download_formats")
        nullableListOfDownloadFormatAdapter.toJson(writer, value.downloadFormats)
        writer.name("collections")
        listOfCollectionAdapter.toJson(writer, value.collections)
        writer.endObject()
    }
}
