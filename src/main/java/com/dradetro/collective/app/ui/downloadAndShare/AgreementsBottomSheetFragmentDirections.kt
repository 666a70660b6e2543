/*
 * Builds argument-free navigation actions from the agreements bottom sheet to the EULA and
 * intended-use screens; the private constructor leaves the companion functions as the only way to
 * get them.
 */
package com.dradetro.collective.app.ui.downloadAndShare

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dradetro.collective.app.R

class AgreementsBottomSheetFragmentDirections private constructor() {
  companion object {
    fun actionAgreementsBottomSheetFragmentToEulaFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_agreementsBottomSheetFragment_to_eulaFragment)

    fun actionAgreementsBottomSheetFragmentToIntendedUseFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_agreementsBottomSheetFragment_to_intendedUseFragment)
  }
}
