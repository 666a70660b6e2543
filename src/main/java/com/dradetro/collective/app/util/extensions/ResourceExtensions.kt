package com.dradetro.collective.app.util.extensions

import android.content.res.Resources
import android.util.TypedValue

/**
 * Converts density-independent pixels to pixels using these resources' display metrics.
 */
internal fun Resources.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
