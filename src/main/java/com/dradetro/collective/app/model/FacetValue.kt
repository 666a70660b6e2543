/*
 * Holds one facet option, mapped from JSON by Moshi and parcelled by hand with a presence flag for
 * the optional count.
 */
package com.dradetro.collective.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacetValue(
    @Json(name = "count") val count: Int?,
    @Json(name = "value") val value: String,
    @Json(name = "is_applied") val isApplied: Boolean
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A null count is written as flag 0 with no value; otherwise flag 1 then the count, so count 5
    // becomes 1, 5.
    if (count == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(count)
    }

    parcel.writeString(value)
    // The Boolean is stored as int 1 or 0, and the reader treats any nonzero int as true.
    parcel.writeInt(if (isApplied) 1 else 0)
  }

  class Creator : Parcelable.Creator<FacetValue> {
    override fun createFromParcel(parcel: Parcel): FacetValue {
      val count: Int? =
          if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt()
          }
      val value = parcel.readString()
      val isApplied = parcel.readInt() != 0
      return FacetValue(count, value!!, isApplied)
    }

    override fun newArray(size: Int): Array<FacetValue?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FacetValue> = Creator()
  }
}
