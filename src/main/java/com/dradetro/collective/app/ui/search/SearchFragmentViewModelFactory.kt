/*
 * Supplies the back stack entry's default ViewModelProvider.Factory, resolving the lazy entry only
 * when the factory is first asked for.
 */
package com.dradetro.collective.app.ui.search

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

private class SearchFragmentViewModelFactory(
  private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) :
  Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    return backStackEntryDelegate.value.defaultViewModelProviderFactory
  }
}
