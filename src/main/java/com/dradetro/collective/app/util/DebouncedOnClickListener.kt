package com.dradetro.collective.app.util

import android.os.SystemClock
import android.view.View

private const val DEBOUNCE_INTERVAL_MS = 500L

/**
 * The first click is passed on at once; further clicks on this view within
 * [DEBOUNCE_INTERVAL_MS] of the last passed one are dropped.
 */
fun View.setDebouncedOnClickListener(listener: (View) -> Unit) {
    setOnClickListener(DebouncedOnClickListener(listener))
}

private class DebouncedOnClickListener(
    private val listener: (View) -> Unit
) : View.OnClickListener {

    /**
     * Null until the first click, so that click passes whatever the clock reads.
     */
    private var lastClickTime: Long? = null

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last != null && now - last < DEBOUNCE_INTERVAL_MS) return
        lastClickTime = now
        listener(view)
    }
}
