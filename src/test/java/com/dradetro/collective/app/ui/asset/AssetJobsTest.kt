/*
 * Drives MainActivity end to end against StubServer as a signed-in user. Each test searches from
 * the home field, opens a result, and checks one part of the asset screen: the header and
 * metadata, the video player across recreation and retry, the audio, document and image previews,
 * the asset's collections, and the add-to-collection sheet. The private helpers either act
 * (search, tapResult, click, back, confirm, outage, advance) or read views by walking the
 * hierarchy. Actions are paired with waitFor because the app loads over the network and on the
 * main looper. The server's state endpoint confirms changes the app made.
 */
package com.dradetro.collective.app.ui.asset

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.R
import com.dradetro.collective.app.StubServer
import com.dradetro.collective.app.resetAppState
import com.dradetro.collective.app.signIn
import com.dradetro.collective.app.ui.MainActivity
import com.dradetro.collective.app.ui.asset.addToCollection.AddToCollectionBottomSheetFragment
import com.dradetro.collective.app.ui.asset.collections.AssetCollectionsFragment
import com.dradetro.collective.app.ui.asset.videoplayer.VideoPlayerFragment
import com.dradetro.collective.app.ui.search.SearchFragment
import com.dradetro.collective.app.waitFor
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.appbar.MaterialToolbar
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The asset jobs from the launcher, signed in, against the stand-in server: home search
 * field -> search results -> an asset, as a user opens one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class AssetJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.start()
    }

    /**
     * Set by search, so every test must call search before any helper that reads activity.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        // The outage is cleared first, so a test that left the server down cannot break the next
        // setup.
        outage(false)
        resetAppState()
        // Each test signs in fresh; the activity itself starts only in search.
        signIn()
    }

    @Test
    fun assetScreenShowsHeaderMetadataAndDatesAndRetriesAfterAnError() {
        search("harbour")
        // The server goes down after the result shows but before the tap, so only the asset
        // request fails. Retry then loads the asset once the outage is cleared.
        tapResult("harbour-sunrise.png") { outage(true) }
        waitFor { textShown("A network error occurred.") }
        outage(false)
        click(withText(activity.window.decorView, "Retry")!!)

        val recycler = current<AssetFragment>().requireView().findViewById<RecyclerView>(R.id.assetRecycler)
        // More than one child means rows beyond the header are bound.
        waitFor { recycler.childCount > 1 }
        // Action labels are filtered out, leaving the filename and the metadata labels and values
        // in layout order.
        assertEquals(
            listOf(
                "harbour-sunrise.png", "Colour", "Orange", "Region", "North", "Keywords", "harbour, sunrise, boats",
                "Release date", "05/10/2024"
            ),
            texts(recycler).filter { it.isNotEmpty() && it !in setOf("Download", "Share", "Add to collection", "Collections") }
        )
        // An image asset gets the fullscreen overlay on its preview.
        assertTrue(recycler.findViewById<View>(R.id.fullscreenGroup).isVisible())
    }

    @Test
    fun videoPreviewOpensThePlayerWhichKeepsItsPositionAcrossRecreation() {
        search("teaser")
        tapResult("launch-teaser.ts")
        val header = headerOfAsset()
        assertTrue(header.findViewById<View>(R.id.openVideo).isShown)
        click(header.findViewById(R.id.imagePreview))
        waitFor { current<Fragment>() is VideoPlayerFragment }

        // The player loads the server's m3u8 URL for the asset and is set to play at once.
        val player = playerOf(current())
        assertEquals("${StubServer.url}/media/a-2001/video.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
        // 700 ms is the position the recreated player must come back to.
        player.seekTo(700)

        // recreate replaces the fragment and its player; the new player must restore both the
        // position and the media item.
        controller.recreate()
        waitFor { current<Fragment>() is VideoPlayerFragment }
        val restored = playerOf(current())
        assertNotSame(player, restored)
        assertEquals(700L, restored.contentPosition)
        assertEquals("${StubServer.url}/media/a-2001/video.m3u8", restored.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun videoPlayerErrorOffersRetry() {
        search("teaser")
        tapResult("launch-teaser.ts")
        // The server is down before the player opens, so the stream fails to load.
        outage(true)
        click(headerOfAsset().findViewById(R.id.imagePreview))
        waitFor { current<Fragment>() is VideoPlayerFragment }
        val first = current<VideoPlayerFragment>()
        // Each check advances the main looper 500 ms so the player's timed retries run; the larger
        // waitFor argument allows for those retries.
        waitFor(20_000) { advance(500); textShown("The video could not be played.") }
        outage(false)
        click(withText(activity.window.decorView, "Retry")!!)
        // Retry shows a new fragment instance, which is checked by identity against the first.
        waitFor { current<Fragment>() is VideoPlayerFragment && current<Fragment>() !== first }
        val player = playerOf(current())
        assertEquals("${StubServer.url}/media/a-2001/video.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
    }

    @Test
    fun audioPlaysInlineDocumentOpensInACustomTabImageShowsFullScreen() {
        // An empty query is searched, so the audio, document and image results below all appear in
        // one list.
        search("")

        tapResult("brand-jingle.mp3")
        var header = headerOfAsset()
        assertTrue(header.findViewById<View>(R.id.audioControlsWrapper).isShown)
        val controls = header.findViewById<StyledPlayerControlView>(R.id.audioPlayerView)
        waitFor { controls.player?.currentMediaItem != null }
        assertEquals("${StubServer.url}/media/a-3001/audio.mp3", controls.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Audio is prepared but does not start; playback waits for the user.
        assertFalse(controls.player!!.playWhenReady)
        assertNotEquals(Player.STATE_IDLE, controls.player!!.playbackState)
        // Back returns to the same search results, so the next tapResult needs no new query.
        back()

        tapResult("brand-guidelines.pdf")
        click(headerOfAsset().findViewById(R.id.imagePreview))
        // The document preview opens a VIEW intent on the pdf URL instead of a screen inside the
        // app.
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("${StubServer.url}/media/a-4001/document.pdf", tab.dataString)
        back()

        tapResult("harbour-sunrise.png")
        header = headerOfAsset()
        click(header.findViewById(R.id.imagePreview))
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        // The viewer dialog's content holds an ImageView as its first child.
        assertTrue(viewer.window!!.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ImageView)
    }

    @Test
    fun assetCollectionsListRemoveWithConfirmationAndOpenInSearch() {
        search("jingle")
        tapResult("brand-jingle.mp3")
        click(headerOfAsset().findViewById(R.id.assetCollectionsGroup))
        waitFor { current<Fragment>() is AssetCollectionsFragment }
        val list = current<Fragment>().requireView().findViewById<RecyclerView>(R.id.assetCollectionsRecycler)
        waitFor { texts(list) == listOf("Spring campaign", "Brand essentials") }
        // Remove buttons exist in each row but stay hidden until edit mode.
        assertFalse(withText(list, "Remove")!!.isShown)

        // The toolbar's edit action shows each row's Remove button.
        toolbar().menu.performIdentifierAction(R.id.edit, 0)
        waitFor { withText(list, "Remove")!!.isShown }
        // The server refuses: the list stays as it was and an error shows.
        click(rowOf(list, "Brand essentials").findViewById(R.id.assetCollectionRemoveButton))
        // confirm waits for this exact message, so any change to the confirmation text fails here.
        confirm("Remove brand-jingle.mp3 from Brand essentials?")
        waitFor { textShown("A network error occurred.") }
        click(rowOf(list, "Spring campaign").findViewById(R.id.assetCollectionRemoveButton))
        confirm("Remove brand-jingle.mp3 from Spring campaign?")
        // The remaining row still shows its Remove text because edit mode is still on.
        waitFor { texts(list) == listOf("Brand essentials", "Remove") }
        val state = StubServer.request("GET", "/_stub/state").second
        // The server state shows the asset gone from col-spring, while col-brand, whose removal
        // failed, is unchanged.
        assertTrue(state.contains("\"col-spring\": [\"a-1001\", \"a-2001\"]"))
        assertTrue(state.contains("\"col-brand\": [\"a-3001\", \"a-4001\", \"a-1002\"]"))

        // After leaving edit mode, a tap on a row opens that collection in search.
        toolbar().menu.performIdentifierAction(R.id.done, 0)
        click(rowOf(list, "Brand essentials"))
        waitFor { current<Fragment>() is SearchFragment }
        assertEquals("Brand essentials", toolbar().title)
        val results = activity.findViewById<RecyclerView>(R.id.searchAssetsRecycler)
        // Search waits for a debounce, so each check advances the looper 100 ms; results are
        // compared as a set, ignoring order.
        waitFor { advance(100); resultNames(results).toSet() == setOf("brand-jingle.mp3", "brand-guidelines.pdf", "product-lineup.png") }
    }

    @Test
    fun addSheetListsEditableCollectionsSearchesAddsAndCreates() {
        search("lineup")
        tapResult("product-lineup.png")
        click(headerOfAsset().findViewById(R.id.addToCollection))
        waitFor { current<Fragment>() is AddToCollectionBottomSheetFragment }
        var sheet = current<AddToCollectionBottomSheetFragment>().requireView()
        val list = sheet.findViewById<RecyclerView>(R.id.searchAssetCollectionsRecycler)
        waitFor { collectionTitles(list) == listOf("Spring campaign", "My picks", "Trade show 2024") }

        sheet.findViewById<EditText>(R.id.collectionSearch).setText("trade")
        // Typing filters after a debounce, so each check advances the looper 100 ms.
        waitFor { advance(100); collectionTitles(list) == listOf("Trade show 2024") }
        click(rowOf(list, "Trade show 2024"))
        // Adding closes the sheet and returns to the asset screen with a confirmation dialog.
        waitFor { current<Fragment>() is AssetFragment && dialogMessage() == "product-lineup.png was added to Trade show 2024." }
        assertTrue(StubServer.request("GET", "/_stub/state").second.contains("\"col-trade\": [\"a-1002\"]"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The first dialog was dismissed above, so dialogMessage later reads the new one.
        click(headerOfAsset().findViewById(R.id.addToCollection))
        waitFor { current<Fragment>() is AddToCollectionBottomSheetFragment }
        sheet = current<AddToCollectionBottomSheetFragment>().requireView()
        // The new-collection button reveals the name input; the IME done action submits it.
        click(sheet.findViewById(R.id.newCollectionButton))
        val name = sheet.findViewById<EditText>(R.id.newCollectionInput)
        waitFor { name.isShown }
        name.setText("Lineup shots")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor { current<Fragment>() is AssetFragment && dialogMessage() == "The collection Lineup shots was created." }
        // The new collection already holds the asset, matching NewCollection's add_assets body.
        assertTrue(StubServer.request("GET", "/_stub/state").second.contains("\"col-new-1\": [\"a-1002\"]"))
    }

    // ---- driving the app as a user does

    /** Starts the app, taps the home search field and searches for [query]. */
    private fun search(query: String) {
        // Starts a fresh MainActivity and keeps its controller for recreate and for activity.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { activity.findViewById<View>(R.id.fakeSearch)?.isShown == true }
        click(activity.findViewById(R.id.fakeSearch))
        // The field lives on the search screen, so both the destination and a shown field are
        // awaited before typing.
        waitFor { current<Fragment>() is SearchFragment && activity.findViewById<View>(R.id.search)?.isShown == true }
        val field = activity.findViewById<EditText>(R.id.search)
        field.setText(query)
        // The IME search action submits the query as the keyboard's search key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun tapResult(filename: String, beforeTap: () -> Unit = {}) {
        waitFor { current<Fragment>() is SearchFragment }
        val results = current<Fragment>().requireView().findViewById<RecyclerView>(R.id.searchAssetsRecycler)
        waitFor { filename in resultNames(results) }
        // Runs after the result is visible and before the tap, which is where outage(true) goes so
        // that only the asset request fails.
        beforeTap()
        // Matches the row by its filename text; first throws if no bound row has that text.
        click(children(results).first { it.findViewById<TextView>(R.id.filename)?.text == filename })
        waitFor { current<Fragment>() is AssetFragment }
    }

    private fun headerOfAsset(): View {
        val recycler = current<AssetFragment>().requireView().findViewById<RecyclerView>(R.id.assetRecycler)
        // The preview view exists only once the header is bound, and the header is then child 0.
        waitFor { recycler.findViewById<View>(R.id.imagePreview) != null }
        return recycler.getChildAt(0)
    }

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { current<Fragment>() is SearchFragment }
    }

    /**
     * Switches StubServer's outage on or off through its control endpoint; while it is on, the
     * app's requests fail.
     */
    private fun outage(down: Boolean) = StubServer.request("POST", "/_stub/outage", """{"down":$down}""")

    private fun confirm(message: String) {
        waitFor { dialogMessage() == message }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun click(view: View) {
        view.performClick()
        waitFor { true }
    }

    /** Lets the app's timers (debounce, player retries) run. */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    // ---- reading the screen

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> current(): T =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last() as T

    private fun toolbar() = activity.findViewById<MaterialToolbar>(R.id.toolbar)

    /**
     * Waits for the view to get its player, which can be attached after the view exists.
     */
    private fun playerOf(fragment: Fragment): Player {
        val view = fragment.requireView().findViewById<StyledPlayerView>(R.id.playerView)
        waitFor { view.player != null }
        return view.player!!
    }

    /**
     * Null when no dialog is showing, so waits can compare it directly with an expected message.
     */
    private fun dialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun textShown(text: String) = withText(activity.window.decorView, text)?.isShown == true

    private fun children(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }

    private fun resultNames(results: RecyclerView) =
        children(results).mapNotNull { it.findViewById<TextView>(R.id.filename)?.text?.toString() }

    /**
     * Blank titles are dropped, so rows with an empty collectionTitle are skipped.
     */
    private fun collectionTitles(list: RecyclerView) =
        children(list).mapNotNull { it.findViewById<TextView>(R.id.collectionTitle)?.text?.toString() }.filter { it.isNotEmpty() }

    /**
     * The first row that contains a TextView with exactly this text; throws if there is none.
     */
    private fun rowOf(list: RecyclerView, title: String) = children(list).first { withText(it, title) != null }

    /** The texts of the shown views under [view], in layout order. */
    private fun texts(view: View): List<String> = when {
        // A hidden view adds nothing, and neither does its subtree; GONE and INVISIBLE both count
        // as hidden.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> children(view).flatMap { texts(it) }
        else -> emptyList()
    }

    /**
     * Depth-first search for an exact text match, visible or not, unlike texts.
     */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> children(view).firstNotNullOfOrNull { withText(it, text) }
        else -> null
    }

    /**
     * Checks only this view's own flag, so an ancestor's visibility is ignored, unlike isShown.
     */
    private fun View.isVisible() = visibility == View.VISIBLE
}
