/*
 * Runs download, share and the agreement sheets end to end under Robolectric against the
 * StubServer. Each test switches the server's restrictions through a /_stub endpoint and reads the
 * server's recorded state back as JSON. The activity field is set only by search(), which every
 * flow passes through, so search or openAsset must run before any helper that reads activity. What
 * the app hands the platform is read from Robolectric shadows: DownloadManager requests through
 * enqueued, the started chooser through chooserText, and the latest dialog or popup window. fetch
 * replays a request with its headers against the server. Views are found through the nav host's
 * child fragments, and most steps end in a waitFor.
 */
package com.dradetro.collective.app.ui.downloadAndShare

import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.R
import com.dradetro.collective.app.StubServer
import com.dradetro.collective.app.data.getDataStore
import com.dradetro.collective.app.data.getIntendedUseDataStore
import com.dradetro.collective.app.model.SavedIntendedUseValue
import com.dradetro.collective.app.resetAppState
import com.dradetro.collective.app.signIn
import com.dradetro.collective.app.ui.MainActivity
import com.dradetro.collective.app.ui.downloadAndShare.download.DownloadFormatsBottomSheetFragment
import com.dradetro.collective.app.ui.downloadAndShare.eula.EulaFragment
import com.dradetro.collective.app.ui.downloadAndShare.intendeduse.IntendedUseFragment
import com.dradetro.collective.app.ui.search.SearchAssetsAdapter
import com.dradetro.collective.app.waitFor
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager

/**
 * Download, share and the agreements before them, run as a user does: signed in, from the
 * launcher, through the home search field, the results and the asset screen (or a selection).
 */
@RunWith(RobolectricTestRunner::class)
class DownloadAndShareFlowTest {

    companion object {
        /**
         * Runs once before any test in the class, so all tests share one server.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.start()
    }

    /**
     * A getter, so the application is looked up again on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by search(); reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // The state is reset before signing in, so each test starts signed in with nothing saved
        // from an earlier test.
        resetAppState()
        signIn()
    }

    @Test
    fun downloadEnqueuesTheChosenFormatWithTheBearerHeader() {
        // With both restrictions off, the download button leads straight to the formats sheet.
        restrictions(eula = false, intendedUse = false)
        openAsset("harbour")
        click(R.id.downloadAsset)

        // shown waits until the sheet is resumed and has a view before it is read.
        val formats = shown<DownloadFormatsBottomSheetFragment>().view(R.id.downloadFormatsLayout) as ViewGroup
        assertEquals(listOf("Original file", "Web image (PNG)"), formats.children().map { (it as TextView).text.toString() })
        // Child 1 is "Web image (PNG)", the second entry checked above.
        formats.getChildAt(1).performClick()

        val request = enqueued(1).single()
        // The URL carries the asset id and the name of the chosen format.
        assertEquals("${StubServer.url}/assets/a-1001/download/WEB_FRIENDLY_IMAGE", request.uri.toString())
        assertEquals("harbour-sunrise-web.png", request.title)
        // fetch also asserts that the request carries exactly the bearer header.
        assertEquals(200, fetch(request))
        // The formats sheet closes once a format is chosen.
        waitFor { activity.fragments().none { it is DownloadFormatsBottomSheetFragment } }
    }

    @Test
    fun multiDownloadEnqueuesOneRequestPerLink() {
        restrictions(eula = false, intendedUse = false)
        search("brand")
        // Multi-select starts from the toolbar menu action, not a view click.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.assetSearchStartMultiSelect, 0)
        waitFor { true }
        val results = activity.findViewById<RecyclerView>(R.id.searchAssetsRecycler)
        // Items are tapped with touch events sent to the list, the two first attached results.
        assetItems(results).take(2).forEach { tap(results, it) }
        click(R.id.multiSelectFab)
        // The download button lives in the popup window opened by the FAB, so it is found through
        // the latest popup.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.downloadFabButton).performClick()

        val requests = enqueued(2)
        // Titles are sorted so the check does not depend on the order the requests were enqueued.
        assertEquals(listOf("brand-guidelines.pdf", "brand-jingle.mp3"), requests.map { it.title.toString() }.sorted())
        requests.forEach {
            // The URI is passed as the message, so a failed match shows it.
            assertTrue(it.uri.toString(), it.uri.toString().matches(Regex("${StubServer.url}/assets/a-\\d+/download/ORIGINAL")))
            assertEquals(200, fetch(it))
        }
    }

    @Test
    fun shareOpensTheChooserWithTheLinksAndSaysWhenItFails() {
        restrictions(eula = false, intendedUse = false)
        openAsset("harbour")
        click(R.id.shareAsset)

        val text = chooserText()
        // The token is whatever follows the last "/share/" in the shared text.
        val token = text.substringAfterLast("/share/")
        assertEquals("harbour-sunrise.png: ${StubServer.url}/share/$token", text)
        // request returns the status and body as a pair; share_links in the body maps each token
        // to its asset id.
        val shares = JSONObject(StubServer.request("GET", "/_stub/state").second).getJSONObject("share_links")
        assertEquals("a-1001", shares.getString(token))

        // The customer now asks for an intended use the app was not told of: the server refuses
        restrictions(eula = false, intendedUse = true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's debounce
        click(R.id.shareAsset)
        // hasText searches the whole window for a shown TextView holding the error text.
        waitFor { activity.window.decorView.hasText(app.getString(R.string.asset_share_error)) }
    }

    @Test
    fun agreementsComeFirstAndTheDownloadGoesOnWithTheIntendedUse() {
        // Both restrictions on, so one sheet holds the agreement and the intended-use choice.
        restrictions(eula = true, intendedUse = true)
        openAsset("harbour")
        click(R.id.downloadAsset)

        val sheet = shown<AgreementsBottomSheetFragment>()
        assertEquals("License agreement and intended use", sheet.text(R.id.agreementsTitle))
        assertTrue(sheet.view(R.id.eula).isShown)
        // The action stays disabled until an intended use is chosen.
        assertFalse(sheet.view(R.id.actionButton).isEnabled)
        chooseIntendedUse(sheet, "Print materials")
        waitFor { sheet.view(R.id.actionButton).isEnabled }
        assertEquals("Print materials", sheet.text(R.id.intendedUseSelectionLabel))
        sheet.view(R.id.actionButton).performClick()

        (shown<DownloadFormatsBottomSheetFragment>().view(R.id.downloadFormatsLayout) as ViewGroup).getChildAt(0).performClick()
        val request = enqueued(1).single()
        // The chosen value's id is sent as the intended-use-value query parameter.
        assertEquals("${StubServer.url}/assets/a-1001/download/ORIGINAL?intended-use-value=iu-print", request.uri.toString())
        assertEquals(200, fetch(request))
    }

    @Test
    fun eulaShowsTheServersTextBeforeTheShareGoesOn() {
        restrictions(eula = true, intendedUse = false)
        openAsset("harbour")
        click(R.id.shareAsset)

        val sheet = shown<AgreementsBottomSheetFragment>()
        // With only the agreement required, the intended-use group is hidden.
        assertFalse(sheet.view(R.id.intendedUseSelectionGroup).isShown)
        assertEquals("Agree and share", sheet.text(R.id.actionButton))
        sheet.view(R.id.eula).performClick()
        val eula = shown<EulaFragment>()
        val web = eula.view(R.id.eulaWebView) as WebView
        // The WebView is filled asynchronously; the wait ends once Robolectric has recorded a
        // loadDataWithBaseURL call.
        waitFor { shadowOf(web).lastLoadDataWithBaseURL != null }
        // Whole, up to the colour's "#" near the end
        val html = shadowOf(web).lastLoadDataWithBaseURL.data
        assertTrue(html.startsWith("<h2>Asset use agreement</h2>") && html.endsWith("<p style=\"color:#555555\">Version 2024-01</p>"))
        // Closing through the toolbar's navigation button returns to the agreements sheet.
        close(eula.view(R.id.eulaToolbar) as Toolbar)
        waitFor { activity.fragments().none { it is EulaFragment } }

        sheet.view(R.id.actionButton).performClick()
        // After the agreement, the share goes on and starts the chooser.
        assertTrue(chooserText().startsWith("harbour-sunrise.png: "))
    }

    @Test
    fun intendedUseWithDetailsIsSavedPreselectedSentAndClearedOnLogout() {
        restrictions(eula = false, intendedUse = true)
        openAsset("harbour")
        click(R.id.shareAsset)

        val sheet = shown<AgreementsBottomSheetFragment>()
        // "Other" asks for details in a dialog before the choice is saved.
        chooseIntendedUse(sheet, "Other", details = "Trade fair")
        // The label joins the value and its details with ": ".
        waitFor { sheet.text(R.id.intendedUseSelectionLabel) == "Other: Trade fair" }

        // Opened again, the saved choice is preselected
        sheet.view(R.id.intendedUseSelectionGroup).performClick()
        val rows = intendedUseRows()
        // Three rows, with only the third, "Other", checked.
        assertEquals(listOf(false, false, true), rows.map { it.isChecked })
        assertEquals("Other: Trade fair", rows[2].text.toString())
        close(shown<IntendedUseFragment>().view(R.id.intendedUseToolbar) as Toolbar)

        sheet.view(R.id.actionButton).performClick()
        chooserText()
        // The last entry of usage is the most recent share, the one just made.
        val usage = JSONObject(StubServer.request("GET", "/_stub/state").second).getJSONArray("usage")
        val sent = usage.getJSONObject(usage.length() - 1).getJSONObject("intended_use")
        assertEquals("iu-other" to "Trade fair", sent.getString("id") to sent.getString("details"))

        // Logout from the settings dialog on the home screen clears the saved choice
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); waitFor { true } }
        click(R.id.avatar)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(R.id.logout)!!.performClick()
        waitFor { true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After logout the intended-use store must equal the default instance, meaning the saved
        // choice is gone.
        waitFor { runBlocking { app.getIntendedUseDataStore().data.first() } == SavedIntendedUseValue.getDefaultInstance() }
    }

    // ---- as a user does it

    private fun restrictions(eula: Boolean, intendedUse: Boolean) {
        // The two flags are written straight into the JSON body.
        val body = """{"requires_eula": $eula, "requires_intended_use": $intendedUse}"""
        // first of the pair is the HTTP status.
        assertEquals(200, StubServer.request("POST", "/_stub/restrictions", body).first)
    }

    /** Starts the app, opens search from the home search field and searches for [query]. */
    private fun search(query: String) {
        // Clears the shadow's requests, so the counts in enqueued start from zero for this test.
        ShadowDownloadManager.reset()
        // A fresh MainActivity is built for each search, and it becomes the activity every later
        // helper reads.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.findViewById<View>(R.id.fakeSearch)?.isShown == true }
        click(R.id.fakeSearch)
        waitFor { activity.findViewById<View>(R.id.search)?.isShown == true }
        val field = activity.findViewById<EditText>(R.id.search)
        field.setText(query)
        // The IME search action submits the query, as the keyboard's search key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = activity.findViewById<RecyclerView>(R.id.searchAssetsRecycler)
        waitFor { assetItems(results).isNotEmpty() }
    }

    /** Searches for [query] and opens the first result. */
    private fun openAsset(query: String) {
        search(query)
        // The first attached result is opened.
        assetItems(activity.findViewById(R.id.searchAssetsRecycler)).first().performClick()
        waitFor { activity.findViewById<View>(R.id.downloadAsset)?.isShown == true }
    }

    /**
     * Keeps only children whose holder is a SearchAssetViewHolder, so rows of other holder types
     * are skipped.
     */
    private fun assetItems(results: RecyclerView) = results.children()
        .filter { results.getChildViewHolder(it) is SearchAssetsAdapter.SearchAssetViewHolder }

    /** A tap on [item], as a finger gives it to the list. */
    private fun tap(results: RecyclerView, item: View) {
        // The centre of the item in the list's coordinates, the frame the list's
        // dispatchTouchEvent works in.
        val x = item.left + item.width / 2f
        val y = item.top + item.height / 2f
        // Down and up share one time, so the pair reads as a single tap.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            results.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0))
        }
        waitFor { true }
    }

    private fun chooseIntendedUse(sheet: Fragment, name: String, details: String? = null) {
        sheet.view(R.id.intendedUseSelectionGroup).performClick()
        // first throws when no row has that text, failing the test.
        intendedUseRows().first { it.text == name }.performClick()
        waitFor { true }
        // Only when details are given is the details dialog filled and confirmed.
        if (details != null) {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.intendedUseDetailsInput)!!.setText(details)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor { true }
        }
        val screen = shown<IntendedUseFragment>()
        (screen.view(R.id.intendedUseToolbar) as Toolbar).menu.performIdentifierAction(R.id.actionDone, 0)
        waitFor { activity.fragments().none { it is IntendedUseFragment } }
    }

    private fun close(toolbar: Toolbar) {
        (toolbar as ViewGroup).children().first { it is ImageButton }.performClick()
        waitFor { true }
    }

    private fun intendedUseRows(): List<RadioButton> {
        val list = shown<IntendedUseFragment>().view(R.id.intendedUseValuesRecycler) as RecyclerView
        // Rows are read only once exactly three are attached.
        waitFor { list.childCount == 3 }
        return list.children().map { it.findViewById(R.id.radioButton) }
    }

    // ---- what the app hands the host

    /** The requests handed to the DownloadManager, once there are [count]. */
    private fun enqueued(count: Int): List<ShadowDownloadManager.ShadowRequest> {
        // The shadow of the system DownloadManager records what the app enqueued.
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        waitFor { manager.requestCount == count }
        // Requests are read by ids 0 up to count - 1; for count 2 those are ids 0 and 1.
        return (0 until count).map { shadowOf(manager.getRequest(it.toLong())) }
    }

    /** Fetches what the DownloadManager would, with the request's headers; answers the status. */
    private fun fetch(request: ShadowDownloadManager.ShadowRequest): Int {
        // The expected header is built from the token the DataStore holds after signIn.
        val token = runBlocking { app.getDataStore().data.first()[stringPreferencesKey("auth_token")] }
        // The request must carry exactly one header, the bearer authorisation.
        assertEquals(listOf("Authorization" to "Bearer $token"), request.requestHeaders.map { it.first to it.second })
        val connection = URL(request.uri.toString()).openConnection() as HttpURLConnection
        request.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
        // The connection is closed only after the status has been read.
        return connection.responseCode.also { connection.disconnect() }
    }

    /** The text of the share chooser the app started. */
    private fun chooserText(): String {
        // peek leaves the intent in place; nextStartedActivity below then takes it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated on newer APIs, hence the suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the EXTRA_TEXT of the wrapped send intent.
        return send.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    // ---- views

    private fun MainActivity.fragments(): List<Fragment> =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments

    private inline fun <reified T : Fragment> shown(): T {
        // The reified type lets the check test each fragment's class while waiting until one is
        // resumed with a view.
        waitFor { activity.fragments().any { it is T && it.isResumed && it.view != null } }
        // With more than one instance present, the first in the fragment manager's list is
        // returned.
        return activity.fragments().filterIsInstance<T>().first()
    }

    private fun click(id: Int) {
        // Finds the view in the current activity; the waitFor below follows the click before the
        // next step.
        activity.findViewById<View>(id).performClick()
        waitFor { true }
    }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    /**
     * The cast throws when the view is not a TextView.
     */
    private fun Fragment.text(id: Int) = (view(id) as TextView).text.toString()

    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }

    /**
     * Recurses through view groups; a TextView counts only when its text matches exactly and it is
     * shown.
     */
    private fun View.hasText(text: String): Boolean = when (this) {
        is TextView -> this.text.toString() == text && isShown
        is ViewGroup -> children().any { it.hasText(text) }
        else -> false
    }
}
