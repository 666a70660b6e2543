/*
 * Gives this screen's finish-login navigation action by delegating to the login graph's shared
 * direction.
 */
package com.dradetro.collective.app.ui.login

import androidx.navigation.NavDirections
import com.dradetro.collective.app.LoginDirections

class AccessCodeFragmentDirections private constructor() {
    companion object {
        fun finishLogin(): NavDirections = LoginDirections.finishLogin()
    }
}
