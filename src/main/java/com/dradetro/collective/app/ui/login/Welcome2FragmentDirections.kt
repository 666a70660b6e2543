/*
 * Defines the argument-free action from the second welcome screen to the access code screen, plus
 * finishLogin delegated to LoginDirections.
 */
package com.dradetro.collective.app.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dradetro.collective.app.LoginDirections
import com.dradetro.collective.app.R

class Welcome2FragmentDirections private constructor() {
  companion object {
    fun actionWelcome2FragmentToAccessCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcome2Fragment_to_accessCodeFragment)

    fun finishLogin(): NavDirections = LoginDirections.finishLogin()
  }
}
