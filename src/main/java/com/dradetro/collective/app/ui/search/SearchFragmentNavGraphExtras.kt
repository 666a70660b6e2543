/*
 * Supplies view-model creation extras, using the caller's producer when one is given and otherwise
 * the back stack entry's defaults; the lazy entry is resolved only in that fallback.
 */
package com.dradetro.collective.app.ui.search

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

class SearchFragmentNavGraphExtras(private val extrasProducer: (() -> CreationExtras)?,
                                   private val backStackEntryDelegate: Lazy<NavBackStackEntry>) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: backStackEntryDelegate.value.defaultViewModelCreationExtras
}
