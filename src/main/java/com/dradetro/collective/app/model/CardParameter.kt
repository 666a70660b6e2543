/*
 * A name/value pair of strings that Moshi maps from the JSON keys name and value and that can
 * travel through an Android Parcel. writeToParcel and Creator.createFromParcel must use the same
 * order, name then value.
 */
package com.dradetro.collective.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardParameter(

    @Json(name = "name")
    val name: String,

    @Json(name = "value")
    val value: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardParameter> = Creator()
    }

    class Creator : Parcelable.Creator<CardParameter> {
        override fun createFromParcel(parcel: Parcel): CardParameter {
            // Both reads use !!, so a parcel holding null in either slot throws instead of
            // producing a CardParameter.
            return CardParameter(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CardParameter?> {
            return arrayOfNulls(size)
        }
    }
}
