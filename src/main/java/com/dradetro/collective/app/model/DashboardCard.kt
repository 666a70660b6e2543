/*
 * Holds one dashboard card read from JSON by Moshi and lets it cross an Android Parcel by hand.
 * writeToParcel writes the action type and title, then the parameter count followed by each
 * CardParameter's own output, then the preview count followed by key and value pairs.
 * Creator.createFromParcel reads these back in exactly that order, so a field added to one side
 * must be added to the other at the same place. CREATOR publishes the Creator as the static field
 * Android looks up.
 */
package com.dradetro.collective.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardCard(
    @Json(name = "action_type") val actionType: String,
    @Json(name = "title") val title: String,
    @Json(name = "search_parameters") val parameters: List<CardParameter>,
    @Json(name = "image_previews") val imagePreviews: Map<String, String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.actionType)
        dest.writeString(this.title)
        dest.writeInt(this.parameters.size)
        this.parameters.forEach { param -> param.writeToParcel(dest, flags) }
        dest.writeInt(this.imagePreviews.size)
        this.imagePreviews.forEach { (k, v) ->
            dest.writeString(k)
            dest.writeString(v)
        }
    }

    class Creator : Parcelable.Creator<DashboardCard> {
        override fun newArray(size: Int): Array<DashboardCard?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): DashboardCard {
            val actionType = source.readString()!!
            val title = source.readString()!!
            val paramsSize = source.readInt()
            // Each pass lets CardParameter's creator consume one parameter's bytes from the shared
            // parcel position; a stored size of 0 yields an empty list.
            val parameters = (0 until paramsSize)
                .map { CardParameter.CREATOR.createFromParcel(source) }

            val imagePreviewsSize = source.readInt()
            val imagePreviews = mutableMapOf<String, String>()
            for (i in 0 until imagePreviewsSize) {
                val k = source.readString()!!
                val v = source.readString()!!
                imagePreviews[k] = v
            }

            return DashboardCard(
                actionType = actionType,
                title = title,
                parameters = parameters,
                imagePreviews = imagePreviews
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardCard> = Creator()
    }
}
