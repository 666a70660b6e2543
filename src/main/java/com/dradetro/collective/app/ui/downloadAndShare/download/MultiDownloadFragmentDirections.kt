/*
 * Offers only the global startLogin action, delegating to MainDirections.
 */
package com.dradetro.collective.app.ui.downloadAndShare.download

import androidx.navigation.NavDirections
import com.dradetro.collective.app.MainDirections

class MultiDownloadFragmentDirections private constructor() {
  companion object {
    fun startLogin(): NavDirections = MainDirections.startLogin()
  }
}
