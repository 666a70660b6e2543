/*
 * Exposes the startLogin navigation action for the login screens by delegating to MainDirections.
 */
package com.dradetro.collective.app.ui.login

import androidx.navigation.NavDirections
import com.dradetro.collective.app.MainDirections

class LoginActivityDirections private constructor() {
  companion object {
    fun startLogin(): NavDirections = MainDirections.startLogin()
  }
}
