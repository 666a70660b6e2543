/*
 * Holds the function that binds an already inflated view to FragmentSearchBinding.
 */
package com.dradetro.collective.app.ui.search

import android.view.View
import com.dradetro.collective.app.databinding.FragmentSearchBinding

private val bindingFunction: (View) -> FragmentSearchBinding = FragmentSearchBinding::bind
