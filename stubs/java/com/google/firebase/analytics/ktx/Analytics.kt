package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Stand-in for the logEvent builder of com.google.firebase.analytics.ktx (not served here), written
 * from the app's calls `logEvent(name) { param(key, value) }`: the parameters are gathered into a
 * Bundle and handed to FirebaseAnalytics.logEvent.
 */
fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
