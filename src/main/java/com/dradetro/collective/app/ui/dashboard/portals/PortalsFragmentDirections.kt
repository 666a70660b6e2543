/*
 * Supplies the portals screen's navigation directions, delegating its one login action to
 * MainDirections.
 */
package com.dradetro.collective.app.ui.dashboard.portals

import androidx.navigation.NavDirections
import com.dradetro.collective.app.MainDirections

class PortalsFragmentDirections private constructor() {
  companion object {
    fun startLogin(): NavDirections = MainDirections.startLogin()
  }
}
