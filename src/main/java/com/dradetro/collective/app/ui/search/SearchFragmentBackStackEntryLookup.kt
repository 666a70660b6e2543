/*
 * On each invoke, resolves through the fragment's NavController the back stack entry whose
 * destination is the given graph id.
 */
package com.dradetro.collective.app.ui.search

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

private class SearchFragmentBackStackEntryLookup(
  private val fragment: Fragment,
  private val navGraphId: Int,
) :
  Function0<NavBackStackEntry> {
  override fun invoke(): NavBackStackEntry {
    // Nothing is cached, and Navigation throws if the graph id is not currently on the back stack.
    return fragment.findNavController().getBackStackEntry(navGraphId)
  }
}
