/*
 * Carries the array of DownloadLink values a multi-download screen receives as navigation
 * arguments, converting it to and from a Bundle or a SavedStateHandle under the key
 * "downloadLinks". The two to* methods store the array as it is. The two from* factories read it
 * back, cast each element to DownloadLink, and throw IllegalArgumentException when the key is
 * absent or holds null, so every instance they build has a non-null array.
 */
package com.dradetro.collective.app.ui.downloadAndShare.download

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dradetro.collective.app.model.DownloadLink

/**
 * Because downloadLinks is an array, the generated equals and hashCode compare it by reference, so
 * two instances holding equal links in different arrays are not equal.
 */
data class  MultiDownloadFragmentArgs(
  val downloadLinks: Array<DownloadLink>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("downloadLinks", this.downloadLinks)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("downloadLinks", this.downloadLinks)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MultiDownloadFragmentArgs {
      // The Bundle needs the app's class loader before it can unparcel DownloadLink elements.
      bundle.setClassLoader(MultiDownloadFragmentArgs::class.java.classLoader)
      val __downloadLinks : Array<DownloadLink>?
      if (bundle.containsKey("downloadLinks")) {
        @Suppress("UNCHECKED_CAST")
        val __array = bundle.getParcelableArray("downloadLinks")
        // Each element is cast. An element of another type throws ClassCastException, and an empty
        // array gives args with no links rather than an error.
        __downloadLinks = __array?.map {
            it as DownloadLink
          }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"downloadLinks\" is missing and does not have an android:defaultValue")
      }
      if (__downloadLinks == null) {
        throw IllegalArgumentException("Argument \"downloadLinks\" is marked as non-null but was passed a null value.")
      }
      return MultiDownloadFragmentArgs(__downloadLinks)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MultiDownloadFragmentArgs {
      val __downloadLinks : Array<DownloadLink>?
      if (savedStateHandle.contains("downloadLinks")) {
        @Suppress("UNCHECKED_CAST")
        val __array = savedStateHandle.get<Array<Parcelable>>("downloadLinks")
        __downloadLinks = __array?.map {
            it as DownloadLink
          }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"downloadLinks\" is missing and does not have an android:defaultValue")
      }
      if (__downloadLinks == null) {
        throw IllegalArgumentException("Argument \"downloadLinks\" is marked as non-null but was passed a null value")
      }
      return MultiDownloadFragmentArgs(__downloadLinks)
    }
  }
}
