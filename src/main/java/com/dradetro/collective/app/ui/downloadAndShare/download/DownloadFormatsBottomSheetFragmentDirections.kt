/*
 * Routes this bottom sheet's login action to the shared startLogin direction from MainDirections.
 */
package com.dradetro.collective.app.ui.downloadAndShare.download

import androidx.navigation.NavDirections
import com.dradetro.collective.app.MainDirections

class DownloadFormatsBottomSheetFragmentDirections private constructor() {
    companion object {
        fun startLogin(): NavDirections = MainDirections.startLogin()
    }
}
