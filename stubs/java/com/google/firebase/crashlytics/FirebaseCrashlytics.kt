package com.google.firebase.crashlytics

import android.util.Log

/**
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (a remote reporting service,
 * not served here), written from the app's calls getInstance().setUserId(..) in MainActivity and
 * Widen: the id is logged and kept, so it can be read back, instead of being sent anywhere.
 */
class FirebaseCrashlytics private constructor() {

    /** The last id set; null before any. */
    @Volatile
    var userId: String? = null
        private set

    fun setUserId(identifier: String) {
        userId = identifier
        Log.i(TAG, "setUserId: $identifier")
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
