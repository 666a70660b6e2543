/*
 * Carries the agreements graph's arguments under the keys assetIds, action, mode and
 * downloadFormats. toBundle writes every field to a Bundle. fromBundle and fromSavedStateHandle
 * read the same keys back and throw IllegalArgumentException when a required key is absent or
 * holds null. The Parcelable and Serializable checks run on the classes at runtime, and a reader
 * throws UnsupportedOperationException only when an argument type is neither.
 */
package com.dradetro.collective.app

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dradetro.collective.app.model.DownloadFormat
import com.dradetro.collective.app.ui.downloadAndShare.AgreementsAction
import com.dradetro.collective.app.ui.downloadAndShare.AgreementsMode
import java.io.Serializable

/**
 * Navigation arguments of the agreements graph. assetIds, action and mode are required and
 * non-null; downloadFormats is optional and null unless a single asset's formats are passed on.
 */
data class AgreementsGraphArgs(
    val assetIds: Array<String>,
    val action: AgreementsAction,
    val mode: AgreementsMode,
    val downloadFormats: Array<DownloadFormat>? = null
) : NavArgs {

    @Suppress("MemberVisibilityCanBePrivate")
    fun toBundle(): Bundle {
        // A new Bundle is made on each call. The key strings here must match the ones the readers
        // look up, or the round trip loses that argument.
        val __outArgs = Bundle()
        __outArgs.putStringArray("assetIds", this.assetIds)
        // Enums are Serializable, so both enum arguments take the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(AgreementsAction::class.java)) {
            __outArgs.putParcelable("action", this.action as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AgreementsAction::class.java)) {
            __outArgs.putSerializable("action", this.action as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(AgreementsMode::class.java)) {
            __outArgs.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AgreementsMode::class.java)) {
            __outArgs.putSerializable("mode", this.mode as Serializable)
        }
        // The key is written even when the array is null, so fromBundle takes its containsKey
        // branch and reads the null back. The DownloadFormat elements are stored as Parcelables.
        __outArgs.putParcelableArray("downloadFormats", this.downloadFormats)
        return __outArgs
    }

    /**
     * Both readers check the arguments in the order assetIds, action, mode, downloadFormats, so
     * the first missing or null required one is the one reported.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AgreementsGraphArgs {
            // Set the loader before any read so that the DownloadFormat elements unparcel with
            // this app's classes.
            bundle.setClassLoader(AgreementsGraphArgs::class.java.classLoader)
            val assetIds : Array<String>?
            if (bundle.containsKey("assetIds")) {
                // getStringArray gives null both for a stored null and for a value of another
                // type, and either case ends in the exception below.
                assetIds = bundle.getStringArray("assetIds")
                if (assetIds == null) {
                    throw IllegalArgumentException("Argument \"assetIds\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetIds\" is missing and does not have an android:defaultValue")
            }
            val action : AgreementsAction?
            if (bundle.containsKey("action")) {
                if (Parcelable::class.java.isAssignableFrom(AgreementsAction::class.java) ||
                        Serializable::class.java.isAssignableFrom(AgreementsAction::class.java)) {
                    // bundle.get returns the stored object untyped. The nullable cast lets a null
                    // through to the check below, while a value of another type throws
                    // ClassCastException.
                    action = bundle.get("action") as AgreementsAction?
                } else {
                    throw UnsupportedOperationException(AgreementsAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (action == null) {
                    throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            val mode : AgreementsMode?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(AgreementsMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(AgreementsMode::class.java)) {
                    // The same pattern as action: a null passes the cast and is rejected just
                    // after it.
                    mode = bundle.get("mode") as AgreementsMode?
                } else {
                    throw UnsupportedOperationException(AgreementsMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            // The array comes back as Parcelable[], not DownloadFormat[], so each element is cast
            // and copied into a new typed array. An element of another type throws
            // ClassCastException.
            val downloadFormats : Array<DownloadFormat>?
            if (bundle.containsKey("downloadFormats")) {
                // A null array is allowed here and stays null.
                downloadFormats = bundle.getParcelableArray("downloadFormats")?.map { it as DownloadFormat }?.toTypedArray()
            } else {
                downloadFormats = null
            }
            // Every required value has passed its null check by now, so smart casts let the
            // non-null constructor parameters accept them.
            return AgreementsGraphArgs(assetIds, action, mode, downloadFormats)
        }

        /**
         * Reads the same keys as fromBundle, but from a SavedStateHandle. The null checks and
         * exceptions are the same, but no class loader is set first.
         */
        @Suppress("unused")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AgreementsGraphArgs {
            val assetIds : Array<String>?
            if (savedStateHandle.contains("assetIds")) {
                assetIds = savedStateHandle["assetIds"]
                if (assetIds == null) {
                    throw IllegalArgumentException("Argument \"assetIds\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assetIds\" is missing and does not have an android:defaultValue")
            }
            val action : AgreementsAction?
            if (savedStateHandle.contains("action")) {
                if (Parcelable::class.java.isAssignableFrom(AgreementsAction::class.java) ||
                        Serializable::class.java.isAssignableFrom(AgreementsAction::class.java)) {
                    action = savedStateHandle["action"]
                } else {
                    throw UnsupportedOperationException(AgreementsAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (action == null) {
                    throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
            }
            val mode : AgreementsMode?
            if (savedStateHandle.contains("mode")) {
                if (Parcelable::class.java.isAssignableFrom(AgreementsMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(AgreementsMode::class.java)) {
                    mode = savedStateHandle["mode"]
                } else {
                    throw UnsupportedOperationException(AgreementsMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            val downloadFormats : Array<DownloadFormat>?
            if (savedStateHandle.contains("downloadFormats")) {
                // The stored array is read as Parcelable elements and each is cast to
                // DownloadFormat. A null array or an absent key both leave downloadFormats null.
                downloadFormats = savedStateHandle.get<Array<Parcelable>?>("downloadFormats")?.map { it as DownloadFormat }?.toTypedArray()
            } else {
                downloadFormats = null
            }
            // Same construction as fromBundle, after the same checks.
            return AgreementsGraphArgs(assetIds, action, mode, downloadFormats)
        }
    }
}
