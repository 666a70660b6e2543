/*
 * Checks the home screen's dashboard cards and search field. Tapping the first card opens
 * SearchFragment with that card as its argument, the card's title in the toolbar and a navigation
 * icon. Back then returns home, where the search field opens SearchFragment with no card and the
 * default title.
 */
package com.dradetro.collective.app.ui.dashboard.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.R
import com.dradetro.collective.app.StubServer
import com.dradetro.collective.app.model.CardParameter
import com.dradetro.collective.app.model.DashboardCard
import com.dradetro.collective.app.resetAppState
import com.dradetro.collective.app.signIn
import com.dradetro.collective.app.ui.currentFragment
import com.dradetro.collective.app.ui.launchMain
import com.dradetro.collective.app.ui.navController
import com.dradetro.collective.app.ui.search.SearchFragment
import com.dradetro.collective.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    companion object {
        /**
         * Runs once before any test in the class, so all tests share one server.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.start()
    }

    @Before
    fun setUp() {
        // The state is reset before signing in, so each test starts signed in from the seed data.
        resetAppState()
        signIn()
    }

    @Test
    fun cardsOpenSearchWithTheirParametersAndTheFieldOpensSearch() {
        val activity = launchMain().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.dashboardCardsRecycler)
        // The seed's portal card is not an asset search card: only the three others show
        waitFor { recycler.adapter?.itemCount == 3 && recycler.findViewHolderForAdapterPosition(0) != null }
        // The holder at position 0 must exist before its view is read, which the wait above makes
        // sure of.
        val card = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Latest videos", card.findViewById<TextView>(R.id.title).text.toString())

        card.performClick()
        waitFor { activity.currentFragment is SearchFragment && activity.currentFragment!!.isResumed }
        val args = activity.navController.currentBackStackEntry!!.arguments!!
        val dashboardCard = args.getParcelable<DashboardCard>("dashboardCard")!!
        // The card's single parameter pairs a filter key with its value and reaches search
        // unchanged.
        assertEquals(listOf(CardParameter("filter-file_type", "VIDEO")), dashboardCard.parameters)
        assertEquals("Latest videos", activity.binding.toolbar.title.toString())
        // A non-null navigation icon shows that the search screen offers a way back.
        assertNotNull(activity.binding.toolbar.navigationIcon)

        activity.onBackPressedDispatcher.onBackPressed()
        // Back from the card's search returns to the resumed home screen before the field is
        // tapped.
        waitFor { activity.currentFragment is HomeFragment && activity.currentFragment!!.isResumed }
        activity.findViewById<TextView>(R.id.fakeSearch).performClick()
        waitFor { activity.currentFragment is SearchFragment && activity.currentFragment!!.isResumed }
        // Opened from the field, the entry carries no card, so the Parcelable lookup gives null.
        assertNull(activity.navController.currentBackStackEntry!!.arguments!!.getParcelable<DashboardCard>("dashboardCard"))
        assertEquals(activity.getString(R.string.asset_search_title_default), activity.binding.toolbar.title.toString())
    }
}
