/*
 * Supplies the view-model factory of a navigation back stack entry, resolving the lazy entry only
 * when invoked rather than at construction.
 */
package com.dradetro.collective.app.ui.search

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

class SearchFragmentNavGraphFactory(private val backStackEntryDelegate: Lazy<NavBackStackEntry>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = backStackEntryDelegate.value.defaultViewModelProviderFactory
}
