/*
 * Exercises the collections tab: paging as the list scrolls, searching from the text field after a
 * half-second pause, the no-results state, and opening a collection into search. Before launch the
 * test adds collections through the server's HTTP API with the signed-in user's token, so the list
 * holds more than one load of items. After each text change the main looper is advanced 500 ms so
 * the pending search runs. waitFor then polls the item count of the CollectionsAdapter found
 * inside the recycler's ConcatAdapter.
 */
package com.dradetro.collective.app.ui.dashboard.collections

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.R
import com.dradetro.collective.app.StubServer
import com.dradetro.collective.app.data.getDataStore
import com.dradetro.collective.app.model.Collection
import com.dradetro.collective.app.resetAppState
import com.dradetro.collective.app.signIn
import com.dradetro.collective.app.ui.currentFragment
import com.dradetro.collective.app.ui.launchMain
import com.dradetro.collective.app.ui.navController
import com.dradetro.collective.app.ui.search.SearchFragment
import com.dradetro.collective.app.ui.tapBottomNav
import com.dradetro.collective.app.waitFor
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectionsFragmentTest {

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
        // The state is reset before signing in, so each test starts signed in and sees only the
        // seed plus what it creates.
        resetAppState()
        signIn()
    }

    @Test
    fun pagesAsTheUserScrollsSearchesAsTheUserTypesAndOpensACollection() {
        // 70 more than the seed's 4: more than the first load (three pages of 20) holds
        repeat(70) { createCollection("Trip photos ${it + 1}") }
        val activity = launchMain().get()
        activity.tapBottomNav(R.id.collectionsFragment)
        val view = activity.currentFragment!!.requireView()
        val recycler = view.findViewById<RecyclerView>(R.id.collectionsRecycler)
        // single() fails the test unless the ConcatAdapter holds exactly one CollectionsAdapter.
        val adapter = (recycler.adapter as ConcatAdapter).adapters.filterIsInstance<CollectionsAdapter>().single()
        // The field's first text, empty, is searched once it has stood for half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { adapter.itemCount == 60 }
        // Scrolling to 59, the last loaded position, asks for the next page.
        recycler.scrollToPosition(59)
        // 4 seed collections plus the 70 created above make 74.
        waitFor { adapter.itemCount == 74 }

        view.findViewById<EditText>(R.id.search).setText("spring")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { adapter.itemCount == 1 && recycler.findViewHolderForAdapterPosition(0) != null }
        // With one match, the no-results view stays hidden.
        assertFalse(view.findViewById<View>(R.id.noResults).isVisible)
        val row = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Spring campaign", row.findViewById<TextView>(R.id.title).text.toString())

        view.findViewById<EditText>(R.id.search).setText("no such collection")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { adapter.itemCount == 0 && view.findViewById<View>(R.id.noResults).isVisible }
        // An empty search result must not show the account-level empty state, which is a separate
        // view.
        assertFalse(view.findViewById<View>(R.id.noCollectionsTitle).isVisible)

        // Searching again brings back a row to click.
        view.findViewById<EditText>(R.id.search).setText("spring")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { adapter.itemCount == 1 && recycler.findViewHolderForAdapterPosition(0) != null }
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { activity.currentFragment is SearchFragment && activity.currentFragment!!.isResumed }
        // The !! calls fail the test when the search entry lacks a Parcelable under "collection".
        val collection = activity.navController.currentBackStackEntry!!.arguments!!.getParcelable<Collection>("collection")!!
        assertEquals("col-spring", collection.id)
        assertEquals("Spring campaign", activity.binding.toolbar.title.toString())
    }

    /** Creates a collection as the signed-in user does from another device. */
    private fun createCollection(title: String) {
        // runBlocking is needed because first() suspends until the DataStore emits, and the token
        // is the one signIn stored.
        val token = runBlocking {
            RuntimeEnvironment.getApplication().getDataStore().data.first()[stringPreferencesKey("auth_token")]
        }
        val connection = URL(StubServer.url + "/collections").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"title":"$title"}""".toByteArray()) }
        // check throws IllegalStateException unless the server answers 201, stopping the test
        // before the app launches.
        check(connection.responseCode == 201)
        connection.disconnect()
    }
}
