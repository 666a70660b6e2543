/*
 * Contract a host activity implements so that MainBaseFragment can set titles, reach the toolbar
 * and navigation controller, create snackbars and query the bottom navigation.
 */
package com.dradetro.collective.app.ui

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar

interface MainUI {
    fun setTitle(title: String, subtitle: String? = null)
    val mainNavigationUiController: MainNavigationUiController
    fun getToolbar(): Toolbar
    fun createSnackbar(@StringRes resId: Int, anchorView: View? = null): Snackbar
    fun bottomNavIsEnabled(): Boolean
}
