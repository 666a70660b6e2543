/*
 * Returns the fragment's arguments Bundle when invoked, and throws IllegalStateException naming
 * the fragment if no arguments were set.
 */
package com.dradetro.collective.app.ui.search

import android.os.Bundle
import androidx.fragment.app.Fragment

private class SearchFragmentArgumentsProvider(
  private val fragment: Fragment,
) :
  Function0<Bundle> {
  override fun invoke(): Bundle {
    return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
  }
}
