/*
 * Describes one downloadable variant of an item, read from JSON by Moshi and carried in an Android
 * Parcel as four strings. writeToParcel and Creator.createFromParcel must keep the same field
 * order, and the enum travels by its constant name.
 */
package com.dradetro.collective.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadFormat(
    @Json(name = "display_name") val displayName: String,
    @Json(name = "filename") val filename: String,
    @Json(name = "mime_type") val mimeType: String,
    @Json(name = "key") val key: Key
) : Parcelable {

    enum class Key {
        ORIGINAL,
        WEB_FRIENDLY_AUDIO,
        WEB_FRIENDLY_VIDEO,
        WEB_FRIENDLY_IMAGE,
        UNKNOWN
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.displayName)
        parcel.writeString(this.filename)
        parcel.writeString(this.mimeType)
        // Stored by name, so Key.valueOf on the reading side throws IllegalArgumentException if
        // the name matches no constant, for instance after a constant is renamed.
        parcel.writeString(this.key.name)
    }

    class Creator : Parcelable.Creator<DownloadFormat> {
        override fun createFromParcel(parcel: Parcel): DownloadFormat {
            return DownloadFormat(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Key.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DownloadFormat?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadFormat> = Creator()
    }
}
