/*
 * Drives the categories tab end to end under Robolectric against the StubServer, which is started
 * once for the class, while each test begins from reset app state and a fresh sign-in. The tests
 * tap the bottom navigation and rows, then check where navigation lands. The private MainActivity
 * extensions share one pattern: rows() reads the attached children of the current fragment's
 * categories recycler, rowTexts waits until there is at least one row before reading, and tapRow
 * clicks a row's assets link when the row has one. waitForSearchIn checks the Category argument of
 * the top back-stack entry and the toolbar title.
 */
package com.dradetro.collective.app.ui.dashboard.categories

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.R
import com.dradetro.collective.app.StubServer
import com.dradetro.collective.app.model.Category
import com.dradetro.collective.app.resetAppState
import com.dradetro.collective.app.signIn
import com.dradetro.collective.app.ui.MainActivity
import com.dradetro.collective.app.ui.currentFragment
import com.dradetro.collective.app.ui.launchMain
import com.dradetro.collective.app.ui.navController
import com.dradetro.collective.app.ui.search.SearchFragment
import com.dradetro.collective.app.ui.tapBottomNav
import com.dradetro.collective.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoriesFragmentTest {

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
        // The state is reset before signing in, so each test starts signed in with nothing left
        // over from an earlier test.
        resetAppState()
        signIn()
    }

    @Test
    fun browseLevelsThenSearchALeafOrAWholeCategory() {
        val activity = launchMain().get()
        activity.tapBottomNav(R.id.categoriesFragment)
        assertEquals(listOf("Marketing", "Product", "Brand"), activity.rowTexts(R.id.title))

        // Product has subcategories: the next level, under a link to all of Product's assets
        activity.tapRow("Product")
        // waitFor is needed because the next level loads asynchronously after the tap.
        waitFor { activity.rowTexts(R.id.title) == listOf("Photos", "Videos", "Documents") }
        // The link row carries its text in categoryAssets, not title, so it is absent from the
        // title list above.
        assertEquals(listOf("All assets in Product"), activity.rowTexts(R.id.categoryAssets))

        // Videos is a leaf: search within it
        activity.tapRow("Videos")
        // For a leaf, the toolbar shows the bare name "Videos" while the Category argument holds
        // the full path "Product/Videos".
        activity.waitForSearchIn("Videos", "Product/Videos")

        activity.onBackPressedDispatcher.onBackPressed()
        // Rows are read from currentFragment, so the test waits until the categories screen is
        // resumed again before tapping.
        waitFor { activity.currentFragment is CategoriesFragment && activity.currentFragment!!.isResumed }
        activity.tapRow("All assets in Product")
        activity.waitForSearchIn("Product", "Product")

        // Back from search, then back from the second level to the top level
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.currentFragment is CategoriesFragment && activity.currentFragment!!.isResumed }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.rowTexts(R.id.title) == listOf("Marketing", "Product", "Brand") }
    }

    @Test
    fun aLevelWithoutCategoriesShowsTheEmptyState() {
        val activity = launchMain().get()
        activity.tapBottomNav(R.id.categoriesFragment)
        // This instance is kept so the wait below can tell the newly navigated fragment apart from
        // it.
        val fragment = activity.currentFragment!!
        // Brand has no children on the server, though the category says it has
        val brand = Category("cat-brand", "Brand", "Brand", true)
        activity.navController.navigate(CategoriesFragmentDirections.actionCategoriesFragmentToSelf(brand))
        // The identity check !== passes only for the new CategoriesFragment pushed by the
        // self-navigation.
        waitFor { activity.currentFragment.let { it is CategoriesFragment && it !== fragment && it.isResumed } }
        val view = activity.currentFragment!!.requireView()
        waitFor { view.findViewById<View>(R.id.noCategoriesTitle).isVisible }
        assertEquals(listOf("All assets in Brand"), activity.rowTexts(R.id.categoryAssets))
        // rowTexts waits for any row, which the assets row satisfies here, so an empty list means
        // no shown row has a title view.
        assertEquals(emptyList<String>(), activity.rowTexts(R.id.title))
    }

    private fun MainActivity.rows(): List<View> {
        val recycler = currentFragment!!.requireView().findViewById<RecyclerView>(R.id.categoriesRecycler)
        // childCount covers only attached children, so rows scrolled out of view are not returned.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun MainActivity.rowTexts(textId: Int): List<String> {
        waitFor { rows().isNotEmpty() }
        // mapNotNull drops rows that lack the requested text view, such as the assets row when
        // titles are read.
        return rows().mapNotNull { it.findViewById<TextView>(textId)?.text?.toString() }
    }

    private fun MainActivity.tapRow(text: String) {
        // first throws NoSuchElementException when no row matches either text, failing the test.
        rows().first { row ->
            row.findViewById<TextView>(R.id.title)?.text?.toString() == text ||
                row.findViewById<TextView>(R.id.categoryAssets)?.text?.toString() == text
        }.let { it.findViewById<View>(R.id.assetsLink) ?: it }.performClick()
    }

    private fun MainActivity.waitForSearchIn(title: String, path: String) {
        waitFor { currentFragment is SearchFragment && currentFragment!!.isResumed }
        // The !! calls fail the test when the entry has no arguments or no Parcelable under
        // "category".
        val category = navController.currentBackStackEntry!!.arguments!!.getParcelable<Category>("category")!!
        assertEquals(path, category.path)
        assertEquals(title, binding.toolbar.title.toString())
    }
}
