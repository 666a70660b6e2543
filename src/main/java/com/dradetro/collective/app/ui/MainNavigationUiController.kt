/*
 * Host-supplied visibility controls; setNavigationUiVisibility applies one flag to the toolbar
 * first, then to the bottom navigation.
 */
package com.dradetro.collective.app.ui

abstract class MainNavigationUiController {

    abstract fun setToolbarVisibility(visible: Boolean)

    abstract fun setBottomNavVisibility(visible: Boolean)

    fun setNavigationUiVisibility(visible: Boolean) {
        setToolbarVisibility(visible)
        setBottomNavVisibility(visible)
    }
}
