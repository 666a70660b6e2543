/*
 * Drives MainActivity's asset search under Robolectric after signing in against StubServer. Each
 * test launches from the home screen, reaches SearchFragment through the NavHostFragment, and acts
 * on it with clicks, editor actions and synthesized touches. The main looper is paused, so delays
 * such as the search's 500 ms typing pause run only when tick or settle moves its clock. The
 * fragment must be set by awaitSearch before recycler, rows, label or the selection helpers are
 * used. Assertions read rows on screen, the fragment's selection tracker, labels, dialogs and
 * navigation arguments.
 */
package com.dradetro.collective.app.ui.search

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.AgreementsGraphArgs
import com.dradetro.collective.app.R
import com.dradetro.collective.app.StubServer
import com.dradetro.collective.app.model.SearchAsset
import com.dradetro.collective.app.resetAppState
import com.dradetro.collective.app.signIn
import com.dradetro.collective.app.ui.MainActivity
import com.dradetro.collective.app.ui.downloadAndShare.AgreementsAction
import com.dradetro.collective.app.waitFor
import java.time.Duration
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The asset search jobs, from the launcher, signed in, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.start()

        /**
         * All assets in the order an unfiltered search lists them. shows compares the rows on
         * screen against a prefix of this list.
         */
        val ALL = listOf("launch-teaser.ts", "harbour-sunrise.png", "product-lineup.png", "team-portrait.png",
            "factory-tour.ts", "brand-jingle.mp3", "price-list-2024.pdf", "brand-guidelines.pdf", "press-kit.zip")
    }

    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment
    private lateinit var fragment: SearchFragment
    /**
     * A getter, so it always reads the current fragment's binding. It fails if used before
     * awaitSearch has set fragment.
     */
    private val recycler get() = fragment.binding.searchAssetsRecycler

    @Before
    fun setUp() {
        // State is reset before signing in, so every test starts signed in with the same server
        // data.
        resetAppState()
        signIn()
    }

    /** Lets the app's clock run on (the search waits 500 ms for typing to stop). */
    private fun tick(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Advances the looper clock by 50 ms on each poll, so posted and delayed work can finish while
     * waiting.
     */
    private fun settle(done: () -> Boolean) = waitFor { tick(50); done() }

    /**
     * Only attached children, meaning rows laid out on screen, not every item the adapter holds.
     */
    private fun rows() = (0 until recycler.childCount).map { recycler.getChildAt(it) }

    /**
     * A row without a filename view gives null, which then never equals an expected name.
     */
    private fun names() = rows().map { it.findViewById<TextView>(R.id.filename)?.text?.toString() }

    /** The rows on screen are [expected], or as many of them as fit. */
    private fun shows(expected: List<String>) = names().let { it.isNotEmpty() && it == expected.take(it.size) }

    /**
     * Throws if no row on screen has that filename, so the asset must be scrolled into view.
     */
    private fun row(name: String) = rows().first { it.findViewById<TextView>(R.id.filename)?.text?.toString() == name }

    private fun checked() = rows().filter { it.findViewById<CheckBox>(R.id.assetCheckbox)?.isChecked == true }
        .map { it.findViewById<TextView>(R.id.filename).text.toString() }

    private fun label() = fragment.binding.searchResultsExplainer.text.toString()

    private fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The NavHostFragment is kept so later steps can find its current child fragment and drive
        // navigation.
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { activity.findViewById<View>(R.id.fakeSearch)?.isShown == true }
    }

    private fun awaitSearch(results: List<String>) {
        // The SearchFragment is read only once it is the primary navigation fragment, because
        // before that the cast would fail.
        settle { host.childFragmentManager.primaryNavigationFragment is SearchFragment }
        fragment = host.childFragmentManager.primaryNavigationFragment as SearchFragment
        settle { shows(results) }
    }

    /** Opens search from the home screen's search field and waits for all assets. */
    private fun openSearch() {
        launch()
        activity.findViewById<View>(R.id.fakeSearch).performClick()
        awaitSearch(ALL)
    }

    private fun searchKey(text: String) {
        // Setting the text alone waits for the typing pause. The search action that follows runs
        // the search without that wait.
        fragment.binding.search.setText(text)
        fragment.binding.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** A tap, or a long press, on a row, as touches on the list. */
    private fun press(row: View, long: Boolean = false) {
        // left and top are relative to the recycler, so this is the row's centre in the
        // coordinates that dispatchTouchEvent expects.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        // Both events share one down time, so the list sees them as a single gesture.
        val down = SystemClock.uptimeMillis()
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // The looper clock moves 1000 ms between down and up for a long press, but only 50 ms for
        // a tap.
        tick(if (long) 1000 else 50)
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        tick(350) // a pause, so the next tap is not a double tap
    }

    private fun startSelecting() {
        // Runs the toolbar item's action directly, turning on selection mode without opening the
        // overflow menu.
        activity.getToolbar().menu.performIdentifierAction(R.id.assetSearchStartMultiSelect, 0)
        tick(50)
    }

    /** Opens the multi-select button's menu and taps one of its buttons. */
    private fun fabMenu(button: Int) {
        fragment.binding.multiSelectFab.performClick()
        tick(50)
        // The button's menu shows as a popup window. The latest one the application shadow
        // recorded is the one just opened.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(button).performClick()
        tick(50)
    }

    private fun filterSheet(): FilterBottomSheetFragment {
        fragment.binding.openFilters.performClick()
        // Waits until the sheet's dialog is showing. single() then fails if more than one sheet is
        // attached.
        settle { host.childFragmentManager.fragments.any { it is FilterBottomSheetFragment && it.dialog?.isShowing == true } }
        return host.childFragmentManager.fragments.filterIsInstance<FilterBottomSheetFragment>().single()
    }

    private fun FilterBottomSheetFragment.check(facet: String, value: String) {
        // Finds the facet row by its key text and fails if there is none.
        val facetView = (requireView().findViewById<ViewGroup>(R.id.facetsList)).children
            .first { it.findViewById<TextView>(R.id.facetKey).text == facet }
        // Values of a collapsed facet are hidden, so the header is clicked first to open it.
        if (!facetView.findViewById<View>(R.id.facetValuesLayout).isShown) facetView.findViewById<View>(R.id.facetHeader).performClick()
        (facetView.findViewById<ViewGroup>(R.id.facetValuesLayout)).children
            .first { (it as CheckBox).text == value }.performClick()
    }

    @Test
    fun typedTextIsSearchedAfterAPauseOrAtOnceOnTheSearchKey() {
        openSearch()
        assertEquals("Search", activity.getToolbar().title)
        assertEquals("Showing results for all assets", label())

        // The text is set without the search key, so the search waits for the 500 ms typing pause.
        fragment.binding.search.setText("brand")
        tick(400)
        // Real time passing does not count here. Only 400 ms of looper clock have passed, short of
        // 500, so the list must still show every asset.
        Thread.sleep(300)
        waitFor { true }
        assertTrue(shows(ALL))
        // The extra 100 ms completes the 500 ms pause, and only now does the "brand" search run.
        tick(100)
        settle { names() == listOf("brand-jingle.mp3", "brand-guidelines.pdf") }
        // The label puts the typed text in curly quotes.
        assertEquals("Showing results for \u201cbrand\u201d", label())

        searchKey("harbour boats")
        waitFor { names() == listOf("harbour-sunrise.png") }

        searchKey("zzz")
        // No matching asset leaves the list empty and shows the no-results group.
        settle { names().isEmpty() && fragment.binding.noResultsGroup.visibility == View.VISIBLE }
    }

    @Test
    fun aDashboardCardScopesTheSearch() {
        launch()
        val cards = activity.findViewById<RecyclerView>(R.id.dashboardCardsRecycler)
        // More than one card must be laid out before the search for the title below is made.
        waitFor { cards.childCount > 1 }
        (0 until cards.childCount).map { cards.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == "Warm colours" }.performClick()
        // A card opens search already limited to its filters, with the card's title and hint, and
        // no typed text.
        awaitSearch(listOf("harbour-sunrise.png", "brand-jingle.mp3"))
        assertEquals("Warm colours", activity.getToolbar().title)
        assertEquals("Search within Warm colours", fragment.binding.searchInputLayout.hint)
        assertEquals("Showing results for Colour: Red, Orange", label())

        searchKey("sound")
        settle { names() == listOf("brand-jingle.mp3") }
        // Typed text and the card's filter values are searched together, and the label lists both.
        assertEquals("Showing results for \u201csound\u201d, Colour: Red, Orange", label())
    }

    @Test
    fun aFailedSearchShowsItsMessageAndTapsStillMarkTheTappedAsset() {
        openSearch()
        startSelecting()
        StubServer.start() // the server the app talks to goes away

        searchKey("boats")
        // The load-state header row now comes before the assets, which stay.
        settle { recycler.adapter!!.itemCount == fragment.adapter.itemCount + 1 }
        assertEquals("No network connection.",
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())

        // In selection mode, a tap toggles only the tapped asset. The tracker and the row's
        // checkbox must agree on it.
        press(row("product-lineup.png"))
        assertEquals(listOf("product-lineup.png"), fragment.tracker.selection.map { it.filename })
        assertEquals(listOf("product-lineup.png"), checked())
    }

    @Test
    fun chosenFacetValuesFilterTheResultsAndAreCounted() {
        openSearch()
        val sheet = filterSheet()
        // The facets are listed in the order the server gives them.
        assertEquals(listOf("File type", "Colour", "Region"),
            sheet.requireView().findViewById<ViewGroup>(R.id.facetsList).children
                .map { it.findViewById<TextView>(R.id.facetKey).text.toString() }.toList())
        sheet.check("File type", "IMAGE")
        sheet.check("Region", "North")
        // Only the select button applies the checked values. This runs a search and shows how many
        // filters are active on the open-filters button.
        sheet.dialog!!.findViewById<View>(R.id.selectFilters).performClick()
        settle { names() == listOf("harbour-sunrise.png", "team-portrait.png") }
        settle { fragment.binding.openFilters.text == "2" }
        assertEquals("Showing results for File type: IMAGE, Region: North", label())

        // Closing the sheet keeps the filters as they were.
        filterSheet().apply { check("Region", "South") }.requireView().findViewById<View>(R.id.closeFilters).performClick()
        // 500 ms on the looper clock gives any search time to run, so unchanged names show that
        // closing applied nothing.
        tick(500)
        assertEquals(listOf("harbour-sunrise.png", "team-portrait.png"), names())

        filterSheet().requireView().findViewById<View>(R.id.clearFilters).performClick()
        settle { shows(ALL) }
        // With no filters, the button shows no count at all, not "0".
        assertEquals("", fragment.binding.openFilters.text.toString())
    }

    @Test
    fun theListLayoutIsKeptForTheNextSearch() {
        openSearch()
        val layout = recycler.layoutManager as GridLayoutManager
        // A two-column grid without chevrons is the default layout.
        assertEquals(2, layout.spanCount)
        assertTrue(rows().none { it.findViewById<View>(R.id.chevron) != null })

        fragment.binding.viewTypeToggle.performClick()
        // The toggle switches to a single column, and the rows that layout binds have chevrons.
        settle { layout.spanCount == 1 && rows().all { it.findViewById<View>(R.id.chevron) != null } }

        activity.onBackPressedDispatcher.onBackPressed()
        settle { activity.findViewById<View>(R.id.fakeSearch)?.isShown == true }
        activity.findViewById<View>(R.id.fakeSearch).performClick()
        awaitSearch(ALL)
        // The layout manager is read again because awaitSearch set a new fragment with its own
        // recycler.
        assertEquals(1, (recycler.layoutManager as GridLayoutManager).spanCount)
        assertTrue(rows().all { it.findViewById<View>(R.id.chevron) != null })
    }

    @Test
    fun selectUpToTenViewTheSelectionAndClearIt() {
        openSearch()
        // A long press starts selecting with that asset. After it, a plain tap adds the next one.
        press(row("harbour-sunrise.png"), long = true)
        press(row("team-portrait.png"))
        assertEquals(listOf("harbour-sunrise.png", "team-portrait.png"), checked())
        assertEquals("2 selected", fragment.binding.multiSelectFab.text.toString())

        // Viewing the selection lists only the selected assets. It hides the search field and
        // shows the download and share buttons.
        fabMenu(R.id.viewSelectionFabButton)
        settle { names() == listOf("harbour-sunrise.png", "team-portrait.png") }
        assertEquals("Showing results for 2 selected", label())
        assertFalse(fragment.binding.search.isShown)
        assertTrue(fragment.binding.downloadFab.isShown && fragment.binding.shareFab.isShown)

        // viewAll is looked up from the window's decor view rather than from the fragment's
        // binding.
        activity.window.decorView.findViewById<View>(R.id.viewAll).performClick()
        settle { shows(ALL) }
        // Going back to all results keeps the selection and its checkboxes.
        assertEquals(listOf("harbour-sunrise.png", "team-portrait.png"), checked())

        fabMenu(R.id.clearSelectionFabButton)
        assertEquals(0, fragment.tracker.selection.size())
        assertEquals(emptyList<String>(), checked())
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // With nothing selected, download and view-selection are disabled in the menu that stays
        // open.
        assertFalse(menu.findViewById<View>(R.id.downloadFabButton).isEnabled || menu.findViewById<View>(R.id.viewSelectionFabButton).isEnabled)

        // The eleventh asset is refused; one deselected makes room again.
        val keys = (1..11).map { SearchAsset("a-x$it", "x$it.png", mapOf("600px" to "p"), true, true) }
        // The tracker takes ten assets. select returns false for the eleventh and leaves the
        // selection at ten.
        assertEquals(List(10) { true } + false, keys.map { fragment.tracker.select(it) })
        assertEquals("10 selected", fragment.binding.multiSelectFab.text.toString())
        // Removing one asset makes room, so the eleventh can then be added.
        assertTrue(fragment.tracker.deselect(keys[0]) && fragment.tracker.select(keys[10]))
    }

    @Test
    fun leavingWhileViewingTheSelectionBringsBackTheBarAndAllResults() {
        openSearch()
        press(row("harbour-sunrise.png"), long = true)
        fabMenu(R.id.viewSelectionFabButton)
        settle { names() == listOf("harbour-sunrise.png") }
        // The bottom navigation bar is hidden while only the selection is shown.
        assertFalse(activity.binding.bottomNavView.isVisible)

        // Opening an asset and popping back gives a new SearchFragment. It must show all results
        // again with the search field and bar restored.
        host.navController.navigate(R.id.assetGraph, bundleOf("assetWrn" to "a-1001"))
        settle { host.navController.currentDestination?.id == R.id.assetFragment }
        host.navController.popBackStack()
        awaitSearch(ALL)
        assertTrue(fragment.binding.search.isShown && activity.binding.bottomNavView.isVisible)
    }

    @Test
    fun downloadAndShareTellWhatIsLeftOutBeforeTheAgreements() {
        openSearch()
        startSelecting()
        press(row("factory-tour.ts"))
        fabMenu(R.id.downloadFabButton)
        // factory-tour.ts is the only selected asset and cannot be downloaded, so the dialog has
        // no button to go on.
        val none = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("None of the selected assets can be downloaded.",
            none.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(none.getButton(AlertDialog.BUTTON_POSITIVE).isShown)
        none.dismiss()

        // With selection mode on, this tap deselects factory-tour.ts and leaves
        // harbour-sunrise.png and team-portrait.png to be added.
        press(row("factory-tour.ts"))
        press(row("harbour-sunrise.png"))
        press(row("team-portrait.png"))
        fabMenu(R.id.shareFabButton)
        val some = ShadowDialog.getLatestDialog() as AlertDialog
        // The assets that cannot be shared are listed by filename above the question.
        assertEquals("team-portrait.png\n\nThe assets above cannot be shared. Share the others?",
            some.findViewById<TextView>(android.R.id.message)!!.text.toString())
        some.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        settle { host.navController.currentDestination?.id == R.id.agreementsBottomSheetFragment }
        val args = AgreementsGraphArgs.fromBundle(host.navController.currentBackStackEntry!!.arguments!!)
        assertEquals(AgreementsAction.SHARE, args.action)
        // Only the one shareable asset's id reaches the agreements sheet, with the share action.
        assertEquals(listOf("a-1001"), args.assetIds.toList())
    }
}
