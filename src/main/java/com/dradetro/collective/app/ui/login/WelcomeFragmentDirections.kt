/*
 * Builds the navigation directions leaving the welcome screen: an argument-free action to the
 * second welcome screen, and a finish action delegated to the login graph's shared directions.
 */
package com.dradetro.collective.app.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dradetro.collective.app.LoginDirections
import com.dradetro.collective.app.R

class WelcomeFragmentDirections private constructor() {
  companion object {
    fun actionWelcomeFragmentToWelcome2Fragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcomeFragment_to_welcome2Fragment)

    fun finishLogin(): NavDirections = LoginDirections.finishLogin()
  }
}
