/*
 * Pairs an intended-use value with its selection state and optional user-entered details.
 */
package com.dradetro.collective.app.ui.downloadAndShare.intendeduse

import com.dradetro.collective.app.model.IntendedUseValue

data class IntendedUseValueWrapper(
    val intendedUseValue: IntendedUseValue,
    val selected: Boolean,
    val details: String?
)
