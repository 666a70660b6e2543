/*
 * Requests share links for the given assets from the service, then opens the system share chooser
 * with those links as plain text. The saved intended-use value goes into the request, with its id
 * and details sent as null when it is the default instance.
 */
package com.dradetro.collective.app.ui.downloadAndShare

import android.app.Activity
import androidx.core.app.ShareCompat
import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.R
import com.dradetro.collective.app.api.AssetsService
import com.dradetro.collective.app.api.ShareLinksRequest
import com.dradetro.collective.app.api.ShareLinksResponse
import com.dradetro.collective.app.model.SavedIntendedUseValue
import com.dradetro.collective.app.util.extensions.alsoLog

class AssetSharer(
  private val activity: Activity
) {
  suspend fun share(
    assetsService: AssetsService,
    assetIds: List<String>,
    savedIntendedUseValue: SavedIntendedUseValue
  ): Boolean {
    val response = assetsService.getShareLinks(
      ShareLinksRequest(
        assetsToShare = assetIds,
        intendedUseValueId = savedIntendedUseValue.getIdOrNull(),
        intendedUseDetails = savedIntendedUseValue.getDetailsOrNull()
      )
    ).alsoLog()

    // Any response that is not a success returns false without opening the chooser.
    if (response is NetworkResponse.Success) {
      val linksResponse = response.body

      val title = linksResponse
        .shareLinks
        .let {
          // A single link titles the chooser with its filename; otherwise the title is built from
          // the count, so three links pass 3.
          if (it.size == 1) {
            val filename = it.first().filename
            activity.getString(R.string.asset_share_title_single, filename)
          } else {
            activity.getString(R.string.asset_share_title_multiple, it.size)
          }
        }

      // Each link becomes one "filename: link" line, joined by newlines.
      val links = linksResponse
        .shareLinks
        .joinToString("\n") { "${it.filename}: ${it.link}" }

      ShareCompat.IntentBuilder(activity)
        .setType("text/plain")
        .setChooserTitle(title)
        .setText(links)
        .startChooser()

      return true
    } else {
      return false
    }
  }
}
