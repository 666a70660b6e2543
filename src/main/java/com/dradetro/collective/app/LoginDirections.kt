/*
 * Exposes the finishLogin action as NavDirections with no arguments, built only through the
 * companion.
 */
package com.dradetro.collective.app

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LoginDirections private constructor() {
    companion object {
        fun finishLogin(): NavDirections = ActionOnlyNavDirections(R.id.finishLogin)
    }
}
