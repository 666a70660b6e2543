/*
 * Holds a category's subcategory and asset URLs from JSON and carries them through a Parcel;
 * writeToParcel and CREATOR handle the two strings in the same order.
 */
package com.dradetro.collective.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryLinks(
    @Json(name = "subcategories") val subcategoriesUrl: String,
    @Json(name = "assets") val assetsUrl: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subcategoriesUrl)
        dest.writeString(assetsUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryLinks> {
            override fun createFromParcel(parcel: Parcel) = CategoryLinks(
                subcategoriesUrl = parcel.readString()!!,
                assetsUrl = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<CategoryLinks?> = arrayOfNulls(size)
        }
    }
}
