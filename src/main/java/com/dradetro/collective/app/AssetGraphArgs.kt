/*
 * Carries one required string argument, "assetWrn", between a navigation destination and its
 * caller, converting it to and from a Bundle or a SavedStateHandle. The to-methods write the value
 * under that key; the companion readers reject a missing key or a null value with
 * IllegalArgumentException, so a round trip through either container gives back an equal instance.
 */
package com.dradetro.collective.app

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AssetGraphArgs(
    val assetWrn: String
) : NavArgs {

    @Suppress("MemberVisibilityCanBePrivate")
    fun toBundle(): Bundle {
        val __outArgs = Bundle()
        __outArgs.putString("assetWrn", this.assetWrn)
        return __outArgs
    }

    @Suppress("unused")
    fun toSavedStateHandle(): SavedStateHandle {
        val __outArgs = SavedStateHandle()
        __outArgs["assetWrn"] = this.assetWrn
        return __outArgs
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssetGraphArgs {
            // Set before any read so values in a parcelled bundle are unmarshalled with this app's
            // class loader.
            bundle.setClassLoader(AssetGraphArgs::class.java.classLoader)
            val assetWrn : String?
            if (bundle.containsKey("assetWrn")) {
                assetWrn = bundle.getString("assetWrn")
                if (assetWrn == null) {
                    throw IllegalArgumentException("Argument \"assetWrn\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetWrn\" is missing and does not have an android:defaultValue")
            }
            return AssetGraphArgs(assetWrn)
        }

        @Suppress("unused")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AssetGraphArgs {
            val assetWrn : String?
            if (savedStateHandle.contains("assetWrn")) {
                // The null check is needed because contains is true even when the key maps to
                // null.
                assetWrn = savedStateHandle["assetWrn"]
                if (assetWrn == null) {
                    throw IllegalArgumentException("Argument \"assetWrn\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetWrn\" is missing and does not have an android:defaultValue")
            }
            return AssetGraphArgs(assetWrn)
        }
    }
}
