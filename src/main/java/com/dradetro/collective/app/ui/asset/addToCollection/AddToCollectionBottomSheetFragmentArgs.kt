/*
 * Carries the one required navigation argument, assetId, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "assetId". Both from-methods reject a missing or null value with
 * IllegalArgumentException, so any instance they return holds a non-null id.
 */
package com.dradetro.collective.app.ui.asset.addToCollection

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddToCollectionBottomSheetFragmentArgs(
    val assetId: String
) : NavArgs {
    /**
     * toBundle and toSavedStateHandle write under the same key that the from-methods read, so each
     * pair round-trips.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("assetId", this.assetId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("assetId", this.assetId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddToCollectionBottomSheetFragmentArgs {
            // Sets the class loader before any read, so the Bundle unparcels with this app's
            // classes.
            bundle.classLoader = AddToCollectionBottomSheetFragmentArgs::class.java.classLoader
            val __assetId : String?
            if (bundle.containsKey("assetId")) {
                __assetId = bundle.getString("assetId")
                if (__assetId == null) {
                    throw IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue")
            }
            return AddToCollectionBottomSheetFragmentArgs(__assetId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AddToCollectionBottomSheetFragmentArgs {
            val __assetId : String?
            if (savedStateHandle.contains("assetId")) {
                __assetId = savedStateHandle["assetId"]
                if (__assetId == null) {
                    throw IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue")
            }
            return AddToCollectionBottomSheetFragmentArgs(__assetId)
        }
    }
}
