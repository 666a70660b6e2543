package com.dradetro.collective.app.ui.downloadAndShare

enum class AgreementsMode {
  /** Shows a EULA that the user needs to agree to. */
  EULA,

  /** Shows an "intended use" form. */
  INTENDED_USE,

  /** Shows the EULA and intended use form together. */
  BOTH;

  /**
   * BOTH sets both flags, so test these rather than comparing to one value.
   */
  val isEula get() = this == EULA || this == BOTH
  val isIntendedUse get() = this == INTENDED_USE || this == BOTH
}
