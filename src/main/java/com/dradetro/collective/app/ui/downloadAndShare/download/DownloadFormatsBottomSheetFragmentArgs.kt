/*
 * Carries the two navigation arguments of the download-formats bottom sheet, an asset id and an
 * array of DownloadFormat, between a typed value and a Bundle or SavedStateHandle. toBundle and
 * toSavedStateHandle write both values under the keys "assetId" and "downloadFormats", and
 * fromBundle and fromSavedStateHandle read them back under the same keys, so the writers and
 * readers must keep those keys identical. Both readers treat each argument as required: a missing
 * key and a key mapped to null both end in IllegalArgumentException, each with its own message.
 */
package com.dradetro.collective.app.ui.downloadAndShare.download

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dradetro.collective.app.model.DownloadFormat

data class DownloadFormatsBottomSheetFragmentArgs(
    val assetId: String,
    val downloadFormats: Array<DownloadFormat>
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("assetId", this.assetId)
        // The array goes in as a Parcelable array, so every DownloadFormat must be Parcelable;
        // fromBundle reads it back and casts each element to DownloadFormat.
        result.putParcelableArray("downloadFormats", this.downloadFormats)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("assetId", this.assetId)
        // Stored under the same key as in toBundle; fromSavedStateHandle reads it as
        // Array<Parcelable> and casts each element back.
        result.set("downloadFormats", this.downloadFormats)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadFormatsBottomSheetFragmentArgs {
            // Setting the class loader first lets the bundle unparcel DownloadFormat objects with
            // the app's own classes when the arrays are read below.
            bundle.classLoader = DownloadFormatsBottomSheetFragmentArgs::class.java.classLoader
            val __assetId : String?
            if (bundle.containsKey("assetId")) {
                __assetId = bundle.getString("assetId")
                // containsKey was true here, so a null means the key was put with a null value;
                // that is rejected like a missing key, with a different message.
                if (__assetId == null) {
                    throw IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue")
            }
            val __downloadFormats : Array<DownloadFormat>?
            if (bundle.containsKey("downloadFormats")) {
                @Suppress("ARRAY_EQUALITY_OPERATOR_CAN_BE_REPLACED_WITH_EQUALS")
                __downloadFormats = bundle.getParcelableArray("downloadFormats")?.map { it as DownloadFormat }?.toTypedArray()
                if (__downloadFormats == null) {
                    throw IllegalArgumentException("Argument \"downloadFormats\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"downloadFormats\" is missing and does not have an android:defaultValue")
            }
            return DownloadFormatsBottomSheetFragmentArgs(__assetId, __downloadFormats)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DownloadFormatsBottomSheetFragmentArgs {
            val __assetId : String?
            if (savedStateHandle.contains("assetId")) {
                // Same checks as fromBundle, but no class loader is set; the generic get is
                // inferred as String? from the variable's type.
                __assetId = savedStateHandle["assetId"]
                if (__assetId == null) {
                    throw IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue")
            }
            val __downloadFormats : Array<DownloadFormat>?
            if (savedStateHandle.contains("downloadFormats")) {
                @Suppress("ARRAY_EQUALITY_OPERATOR_CAN_BE_REPLACED_WITH_EQUALS")
                __downloadFormats = savedStateHandle.get<Array<Parcelable>?>("downloadFormats")?.map { it as DownloadFormat }?.toTypedArray()
                if (__downloadFormats == null) {
                    throw IllegalArgumentException("Argument \"downloadFormats\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"downloadFormats\" is missing and does not have an android:defaultValue")
            }
            return DownloadFormatsBottomSheetFragmentArgs(__assetId, __downloadFormats)
        }
    }
}
