/*
 * Base for fragments hosted by a MainUI activity. Its helpers cast the host to MainUI to reach the
 * toolbar, title, bottom navigation and snackbars, so any other host fails with
 * ClassCastException.
 */
package com.dradetro.collective.app.ui

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar

abstract class MainBaseFragment(layoutResId: Int) : BaseFragment(layoutResId, null) {

    /**
     * Only the most recently created snackbar is kept, so that it can be dismissed when the view
     * is destroyed.
     */
    private var snackbar: Snackbar? = null

    override fun onDestroyView() {
        super.onDestroyView()
        snackbar?.let { if (it.isShown) it.dismiss() }
    }

    protected val mainNavigationUiController: MainNavigationUiController
        get() = (requireActivity() as MainUI).mainNavigationUiController

    protected fun setTitle(title: String, subtitle: String? = null) {
        (requireActivity() as MainUI).setTitle(title, subtitle)
    }

    protected val mainToolbar: Toolbar
        get() = (requireActivity() as MainUI).getToolbar()

    /**
     * Clears the title, subtitle, menu items and click listener left by a previous fragment.
     */
    protected fun resetMainToolbar() {
        val toolbar = mainToolbar
        toolbar.title = null
        toolbar.subtitle = null
        toolbar.menu.clear()
        toolbar.setOnMenuItemClickListener(null)
    }

    protected fun createSnackbar(@StringRes stringResId: Int, anchorView: View? = null): Snackbar {
        return (requireActivity() as MainUI).createSnackbar(stringResId, anchorView).also { snackbar = it }
    }

    protected fun bottomNavIsEnabled(): Boolean = (requireActivity() as MainUI).bottomNavIsEnabled()
}
