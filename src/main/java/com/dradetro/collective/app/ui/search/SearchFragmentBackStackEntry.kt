/*
 * Looks up the back stack entry for the given graph id through the fragment's NavController, anew
 * on every invoke.
 */
package com.dradetro.collective.app.ui.search

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

private class SearchFragmentBackStackEntry(
  private val fragment: Fragment,
  private val navGraphId: Int,
) :
  Function0<NavBackStackEntry> {
  override fun invoke(): NavBackStackEntry {
    // Navigation's getBackStackEntry throws IllegalArgumentException when that graph id is not on
    // the back stack.
    return fragment.findNavController().getBackStackEntry(navGraphId)
  }
}
