/*
 * Lists the two agreement actions, download and share, as enum constants.
 */
package com.dradetro.collective.app.ui.downloadAndShare

enum class AgreementsAction {
  DOWNLOAD, SHARE
}
