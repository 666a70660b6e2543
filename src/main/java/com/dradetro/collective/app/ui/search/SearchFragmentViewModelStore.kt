/*
 * Returns the ViewModelStore of the lazily resolved back stack entry, so view models kept there
 * are scoped to that entry.
 */
package com.dradetro.collective.app.ui.search

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

private class SearchFragmentViewModelStore(
  private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) :
  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return backStackEntryDelegate.value.viewModelStore
  }
}
