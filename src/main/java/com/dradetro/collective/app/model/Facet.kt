/*
 * Holds a key, a type, a display name and a list of FacetValue, with Moshi JSON mapping and
 * hand-written Parcelable support. writeToParcel emits the key, the type name and the display
 * name, then a value count followed by each FacetValue. Creator.createFromParcel must read back in
 * exactly that order.
 */
package com.dradetro.collective.app.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Facet(
    @Json(name = "key") val key: String,
    @Json(name = "type") val type: FacetType,
    @Json(name = "display_name") val displayName: String,
    @Json(name = "values") val values: List<FacetValue>
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(key)
    dest.writeString(type.name)
    dest.writeString(displayName)
    // The count prefix tells the reader how many FacetValue records follow; an empty list writes
    // just 0.
    dest.writeInt(values.size)
    values.forEach { it.writeToParcel(dest, flags) }
  }

  class Creator : Parcelable.Creator<Facet> {
    override fun createFromParcel(parcel: Parcel): Facet {
      val key = parcel.readString()!!
      val type = FacetType.valueOf(parcel.readString()!!)
      val displayName = parcel.readString()!!
      val valuesSize = parcel.readInt()
      val values = ArrayList<FacetValue>(valuesSize)
      // This range is empty when valuesSize is 0, so no values are read.
      for (i in 0..valuesSize - 1) {
        values.add(FacetValue.CREATOR.createFromParcel(parcel))
      }
      return Facet(key, type, displayName, values)
    }

    override fun newArray(size: Int): Array<Facet?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Facet> = Creator()
  }
}
