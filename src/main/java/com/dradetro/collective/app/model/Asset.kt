/*
 * Describes one asset as the backend sends it in JSON. It is decoded with the Moshi from
 * AppModule, whose adapters handle the date and enum fields.
 */
package com.dradetro.collective.app.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * Non-null properties are required, so the generated adapter throws if id, added_date,
 * image_previews or collections is missing or null. Nullable ones, such as expiration_date and the
 * other preview maps, may be absent.
 */
@JsonClass(generateAdapter = true)
data class Asset(
    @Json(name = "id")
    val id: String,

    @Json(name = "added_date")
    val addedDate: ZonedDateTime,

    @Json(name = "expiration_date")
    val expirationDate: ZonedDateTime?,

    @Json(name = "file_type")
    val fileType: FileType,

    @Json(name = "filename")
    val filename: String,

    @Json(name = "metadata")
    val metadata: List<Metadata>,

    @Json(name = "release_date")
    val releaseDate: ZonedDateTime?,

    @Json(name = "audio_previews")
    val audioPreviews: Map<String, String>?,

    @Json(name = "document_previews")
    val documentPreviews: Map<String, String>?,

    @Json(name = "image_previews")
    val imagePreviews: Map<String, String>,

    @Json(name = "video_previews")
    val videoPreviews: Map<String, String>?,

    @Json(name = "share_link_enabled")
    val shareLinkEnabled: Boolean,

    @Json(name = "download_formats")
    val downloadFormats: List<DownloadFormat>?,

    @Json(name = "collections")
    val collections: List<Collection>
)
