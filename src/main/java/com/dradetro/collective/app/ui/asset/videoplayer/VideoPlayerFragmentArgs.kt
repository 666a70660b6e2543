/*
 * Holds the one required navigation argument, hlsVideoUrl, and converts it to and from a Bundle or
 * a SavedStateHandle under the key "hlsVideoUrl". The fragment's navArgs() delegate builds it from
 * the fragment arguments. Both readers throw IllegalArgumentException when the key is absent or
 * maps to null, so a constructed instance always has a non-null URL.
 */
package com.dradetro.collective.app.ui.asset.videoplayer

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VideoPlayerFragmentArgs(
    val hlsVideoUrl: String,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("hlsVideoUrl", this.hlsVideoUrl)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("hlsVideoUrl", this.hlsVideoUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoPlayerFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = VideoPlayerFragmentArgs::class.java.classLoader
            val __hlsVideoUrl : String?
            if (bundle.containsKey("hlsVideoUrl")) {
                __hlsVideoUrl = bundle.getString("hlsVideoUrl")
                // A key that is present but mapped to null is rejected separately from a key that
                // is absent. The two cases give different messages.
                if (__hlsVideoUrl == null) {
                    throw IllegalArgumentException("Argument \"hlsVideoUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hlsVideoUrl\" is missing and does not have an android:defaultValue")
            }
            return VideoPlayerFragmentArgs(__hlsVideoUrl)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VideoPlayerFragmentArgs {
            val __hlsVideoUrl : String?
            if (savedStateHandle.contains("hlsVideoUrl")) {
                // The value is read as a nullable String, so the null check below is what enforces
                // the non-null property.
                __hlsVideoUrl = savedStateHandle["hlsVideoUrl"]
                if (__hlsVideoUrl == null) {
                    throw IllegalArgumentException("Argument \"hlsVideoUrl\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hlsVideoUrl\" is missing and does not have an android:defaultValue")
            }
            return VideoPlayerFragmentArgs(__hlsVideoUrl)
        }
    }
}
