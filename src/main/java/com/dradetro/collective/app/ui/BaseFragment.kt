/*
 * Base fragment that registers screen-view analytics and inflates its layout under an optional
 * theme. Each time it resumes, it sets the host activity's orientation as the subclass chooses
 * through lockedToPortrait.
 */
package com.dradetro.collective.app.ui

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

abstract class BaseFragment(private val layoutResId: Int, private val themeId: Int?): Fragment(layoutResId) {

    /**
     * Overriding this with false lets the user rotate the screen: the activity gets
     * SCREEN_ORIENTATION_USER on resume.
     */
    protected open val lockedToPortrait = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(AnalyticsLifecycleObserver(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A non-null theme id wraps the inflater's context so the layout picks up that theme; null
        // falls back to the default inflation of layoutResId.
        return themeId?.let {themeId ->
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), themeId)).inflate(layoutResId, container, false)
        } ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    // Applies the orientation once via a one-shot observer on the host activity's lifecycle
    override fun onResume() {
        super.onResume()
        val observer = object : LifecycleObserver {
            // The activity is already created when this observer is added, so the lifecycle
            // catches it up and ON_CREATE fires at once; removing it keeps it from firing again.
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate() {
                if (lockedToPortrait) requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT else requireActivity().requestedOrientation = SCREEN_ORIENTATION_USER
                requireActivity().lifecycle.removeObserver(this)
            }
        }
        requireActivity().lifecycle.addObserver(observer)
    }
}
