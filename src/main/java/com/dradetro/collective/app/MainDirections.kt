/*
 * Exposes the startLogin action as NavDirections with no arguments, built only through the
 * companion.
 */
package com.dradetro.collective.app

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MainDirections private constructor() {
    companion object {
        fun startLogin(): NavDirections = ActionOnlyNavDirections(R.id.startLogin)
    }
}
