/*
 * Produces CreationExtras for a view model, preferring a caller-supplied producer and otherwise
 * using the back stack entry's defaults.
 */
package com.dradetro.collective.app.ui.search

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

private class SearchFragmentCreationExtras(
  private val extrasProducer: Function0<CreationExtras?>?,
  private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) :
  Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // The Lazy entry is read only when the producer is absent or returns null.
    return extrasProducer?.invoke() ?: backStackEntryDelegate.value.defaultViewModelCreationExtras
  }
}
