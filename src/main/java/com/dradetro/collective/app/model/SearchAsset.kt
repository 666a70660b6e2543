/*
 * Search result asset that Moshi reads from JSON, mapping the id key to wrn. Android can pass it
 * in a Parcel, which writes and reads its fields in one fixed order.
 */
package com.dradetro.collective.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchAsset(
  @Json(name = "id")
  val wrn: String,
  @Json(name = "filename")
  val filename: String,
  @Json(name = "image_previews")
  val imagePreviews: Map<String, String>,
  @Json(name = "share_link_enabled")
  val shareLinkEnabled: Boolean,
  @Json(name = "download_enabled")
  val downloadEnabled: Boolean
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
    writeString(wrn)
    writeString(filename)
    // The entry count goes first so the reader knows how many key-value pairs follow: two previews
    // write 2, then four strings.
    writeInt(imagePreviews.size)
    imagePreviews.forEach {
      writeString(it.key)
      writeString(it.value)
    }
    // Booleans travel as ints, 1 for true and 0 for false, and are read back as true when nonzero.
    writeInt(if (shareLinkEnabled) 1 else 0)
    writeInt(if (downloadEnabled) 1 else 0)
  }

  override fun describeContents() = 0

  class Creator : Parcelable.Creator<SearchAsset> {
    override fun createFromParcel(parcel: Parcel) = SearchAsset(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { size ->
          // Entries are read back as written, key then value.
          LinkedHashMap<String?, String?>(size).run {
            for (i in 0 until size) put(parcel.readString(), parcel.readString())
            this as Map<String, String>
          }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun newArray(size: Int) = arrayOfNulls<SearchAsset>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SearchAsset> = Creator()
  }
}
