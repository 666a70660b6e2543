/*
 * Returns the back stack entry's ViewModelStore; the local delegated property reads the Lazy once,
 * when the store is requested.
 */
package com.dradetro.collective.app.ui.search

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

private class SearchFragmentViewModelStoreLookup(
  private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) :
  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    val backStackEntry by backStackEntryDelegate
    return backStackEntry.viewModelStore
  }
}
