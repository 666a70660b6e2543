/*
 * Logs an analytics screen-view event each time the observed fragment resumes. The fragment's
 * runtime class name is used as both the screen name and the screen class, so each subclass
 * reports under its own name.
 */
package com.dradetro.collective.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

class AnalyticsLifecycleObserver(private val fragment: Fragment): LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun trackScreenView() {
        FirebaseAnalytics.getInstance(fragment.requireContext())
            .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.SCREEN_NAME, fragment::class.java.simpleName)
                param(FirebaseAnalytics.Param.SCREEN_CLASS, fragment::class.java.simpleName)
            }
    }
}
