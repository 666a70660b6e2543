/*
 * Models one collection decoded from JSON and flattens it into a Parcel and back. writeToParcel
 * emits id, title, description, the enum name and then the preview map, and createFromParcel reads
 * that same sequence, so any field change must be mirrored in both methods.
 */
package com.dradetro.collective.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Collection(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String?,
    @Json(name = "type") val type: CollectionType,
    @Json(name = "image_previews") val imagePreviews: Map<String, String>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(description)
        // The enum travels as its name and is restored with valueOf, which throws if the name is
        // not a CollectionType constant.
        dest.writeString(type.name)

        // A 0/1 flag keeps a null map distinct from an empty one; for example, an empty map writes
        // 1 and then a size of 0.
        if (imagePreviews == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(imagePreviews.size)
            // Each pair is written as key, then value.
            imagePreviews.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Collection> {

            override fun createFromParcel(parcel: Parcel) = Collection(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString(),
                type = CollectionType.valueOf(parcel.readString()!!),
                imagePreviews = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->

                    val imagePreviewMap = mutableMapOf<String, String>()
                    (0 until size).forEach {
                        imagePreviewMap[parcel.readString()!!] = parcel.readString()!!
                    }
                    imagePreviewMap
                }
            )

            override fun newArray(size: Int): Array<Collection?> = arrayOfNulls(size)
        }
    }
}
