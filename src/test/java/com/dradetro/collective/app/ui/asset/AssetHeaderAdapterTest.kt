/*
 * Binds AssetHeaderAdapter for each FileType in a bare themed activity. For each type it records,
 * as one string, which preview overlays are visible and what a tap on the image preview does. The
 * tap result is decided in this order: a counted video callback, then a newly shown dialog, then
 * the data of a started activity, and otherwise nothing. A last case shows that a document with an
 * empty previews map gets no action.
 */
package com.dradetro.collective.app.ui.asset

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.dradetro.collective.app.R
import com.dradetro.collective.app.model.Asset
import com.dradetro.collective.app.model.FileType
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AssetHeaderAdapterTest {

    /** Which overlay each file type's preview shows, and what a tap on the preview does. */
    @Test
    fun eachFileTypeGetsItsPreview() {
        // The theme is set before setup, so the styled views in the inflated header resolve their
        // attributes.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_Widen) }.setup().get()
        val media = "http://media.test/a"

        fun outcome(type: FileType, documentPreviews: Map<String, String>?): String {
            // Every asset carries audio, image and video URLs, so only the type decides which one
            // the header uses.
            val asset = Asset(
                "a", ZonedDateTime.parse("2024-01-01T00:00:00Z"), null, type, "a.bin", emptyList(), null,
                mapOf("mp3" to "$media.mp3"), documentPreviews, mapOf("600px" to "$media.png"),
                mapOf("hls" to "$media.m3u8"), true, null, emptyList()
            )
            val headerView = activity.layoutInflater.inflate(R.layout.item_asset_header, FrameLayout(activity), false)
            var videoClicks = 0
            // Only the fourth callback is counted; the others do nothing.
            val adapter = AssetHeaderAdapter(asset, headerView, {}, {}, {}, { videoClicks++ }, {})
            adapter.onBindViewHolder(adapter.onCreateViewHolder(FrameLayout(activity), 0), 0)

            // Overlay visibility is read from headerView, the same view that was handed to the
            // adapter.
            val overlays = mapOf(R.id.openVideo to "play", R.id.audioControlsWrapper to "audio", R.id.fullscreenGroup to "fullscreen")
                .filterKeys { headerView.findViewById<View>(it).visibility == View.VISIBLE }.values
            // ShadowDialog keeps the latest dialog from earlier types, so only a different dialog
            // that is showing counts as opened by this tap.
            val dialogBefore = ShadowDialog.getLatestDialog()
            headerView.findViewById<View>(R.id.imagePreview).performClick()
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it !== dialogBefore && it.isShowing }
            // Dismissing it keeps one type's viewer out of the next type's check.
            dialog?.dismiss()
            // nextStartedActivity removes the intent it returns, so each type starts with an empty
            // queue.
            val tap = when {
                videoClicks == 1 -> "video player"
                dialog != null -> "image viewer"
                else -> shadowOf(activity).nextStartedActivity?.dataString ?: "nothing"
            }
            return "$overlays, $tap"
        }
        // Every type gets the same pdf preview, so only the type decides whether a URL opens.
        val outcomes = FileType.values().associateWith { outcome(it, mapOf("pdf" to "$media.pdf")) }

        // Audio shows its controls and ignores the tap, video opens the player, and document opens
        // the pdf. Every other type shows the fullscreen overlay and opens the image viewer.
        assertEquals(
            mapOf(
                FileType.AUDIO to "[audio], nothing",
                FileType.COMPRESSED_ARCHIVE to "[fullscreen], image viewer",
                FileType.IMAGE to "[fullscreen], image viewer",
                FileType.INDESIGN to "[fullscreen], image viewer",
                FileType.DOCUMENT to "[], $media.pdf",
                FileType.VIDEO to "[play], video player",
                FileType.UNKNOWN to "[fullscreen], image viewer",
                FileType.OTHER to "[fullscreen], image viewer"
            ),
            outcomes
        )
        // A document whose previews map came empty: the tap does nothing
        assertEquals("[], nothing", outcome(FileType.DOCUMENT, emptyMap()))
    }
}
