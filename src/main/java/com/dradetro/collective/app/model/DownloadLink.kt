/*
 * Carries the filename, id, MIME type and URI of a download, read from JSON by Moshi and written
 * to an Android Parcel as four strings in declaration order.
 */
package com.dradetro.collective.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadLink(
    @Json(name = "filename") val filename: String,
    @Json(name = "id") val id: String,
    @Json(name = "mime_type") val mimeType: String,
    @Json(name = "uri") val uri: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.filename)
        parcel.writeString(this.id)
        parcel.writeString(this.mimeType)
        parcel.writeString(this.uri)
    }

    class Creator : Parcelable.Creator<DownloadLink> {
        override fun createFromParcel(parcel: Parcel): DownloadLink {
            // Reads by position: the four strings come back in the order writeToParcel wrote them,
            // so swapping any pair of writes silently swaps fields.
            return DownloadLink(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DownloadLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadLink> = Creator()
    }
}
