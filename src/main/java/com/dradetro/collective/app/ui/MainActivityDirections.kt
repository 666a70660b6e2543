/*
 * Forwards the login flow's finishLogin direction; the class is never instantiated.
 */
package com.dradetro.collective.app.ui

import androidx.navigation.NavDirections
import com.dradetro.collective.app.LoginDirections

class MainActivityDirections private constructor() {
    companion object {
        fun finishLogin(): NavDirections = LoginDirections.finishLogin()
    }
}
