package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (a remote reporting service, not
 * served here), written from the app's calls in AnalyticsLifecycleObserver and
 * ErrorLoggingInterceptor: each event is logged and the last one kept, so it can be read back,
 * instead of being sent anywhere.
 */
class FirebaseAnalytics private constructor() {

    /** The last event logged, as its name and parameters; null before any. */
    @Volatile
    var lastEvent: Pair<String, Bundle?>? = null
        private set

    fun logEvent(name: String, params: Bundle?) {
        lastEvent = name to params
        Log.i(TAG, "logEvent: $name $params")
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
