/*
 * Tests the main activity's shell when signed in against StubServer: the toolbar icons, the big
 * title, the avatar and customer logo, and the bottom navigation. It also provides launchMain, the
 * navController and currentFragment lookups, and tapBottomNav, which the other UI tests use. Which
 * bottom tabs show follows permission flags kept in the DataStore. The server's user answer
 * overwrites those flags on launch and again on resume, and the tests edit the flags directly to
 * prove it. The settings, help and analytics checks read Robolectric shadows of the latest dialog
 * and the started intent, and the last logged analytics event.
 */
package com.dradetro.collective.app.ui

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dradetro.collective.app.R
import com.dradetro.collective.app.StubServer
import com.dradetro.collective.app.data.getDataStore
import com.dradetro.collective.app.databinding.DialogSettingsBinding
import com.dradetro.collective.app.resetAppState
import com.dradetro.collective.app.signIn
import com.dradetro.collective.app.ui.dashboard.portals.PortalsFragment
import com.dradetro.collective.app.waitFor
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Starts the launcher activity signed in and waits until the user has arrived from the server. */
internal fun launchMain(): ActivityController<MainActivity> {
    // setup takes the activity through create, start and resume. The avatar gets a drawable only
    // after the user answer arrives, so callers can rely on the loaded user.
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    waitFor { controller.get().binding.avatar.drawable != null }
    return controller
}

/**
 * Looks up the NavHostFragment each time it is read, so the result follows activity recreation.
 */
internal val MainActivity.navController: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

/**
 * The host's primary navigation fragment is the destination on screen; the type is nullable
 * because it can be null.
 */
internal val MainActivity.currentFragment: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

/** Taps a bottom navigation item as a user does. */
internal fun MainActivity.tapBottomNav(itemId: Int) {
    binding.bottomNavView.findViewById<View>(itemId).performClick()
    // Waits for the destination and for its fragment to be resumed, so callers can read the new
    // screen's views straight away.
    waitFor { navController.currentDestination?.id == itemId && currentFragment?.isResumed == true }
}

@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        resetAppState()
    }

    @Test
    fun signedInStartShowsTheShellAndReloadsTheUserOnResume() {
        signIn()
        val controller = launchMain()
        val activity = controller.get()
        val binding = activity.binding
        // The avatar and logo are served only with the session's token: a bitmap means the image
        // request carried the Authorization header and Glide's load completed.
        assertEquals(401, StubServer.call("GET", "/users/u-1001/avatar"))
        // Both images load asynchronously, hence the wait before the visibility checks.
        waitFor { binding.avatar.drawable is BitmapDrawable && binding.customerLogo.drawable is BitmapDrawable }
        assertTrue(binding.avatar.isShown && binding.customerLogo.isShown)
        // Home is top level: no navigation icon, no big title, and both permission-gated tabs show
        // for this user.
        assertNull(binding.toolbar.navigationIcon)
        assertFalse(binding.bigTitleContainer.isVisible)
        assertTrue(binding.bottomNavView.isVisible)
        assertTrue(binding.bottomNavView.menu.findItem(R.id.categoriesFragment).isVisible)
        assertTrue(binding.bottomNavView.menu.findItem(R.id.collectionsFragment).isVisible)

        // A screen below the top level shows a back icon, the asset screen a close icon
        activity.findViewById<View>(R.id.fakeSearch).performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.searchFragment }
        assertEquals(R.drawable.ic_baseline_arrow_back_24, shadowOf(binding.toolbar.navigationIcon).createdFromResId)
        // The asset screen is reached through its nested graph, with the asset id passed as
        // assetWrn.
        activity.navController.navigate(R.id.assetGraph, bundleOf("assetWrn" to "a-1001"))
        waitFor { activity.navController.currentDestination?.id == R.id.assetFragment }
        assertEquals(R.drawable.ic_baseline_close_24, shadowOf(binding.toolbar.navigationIcon).createdFromResId)
        // Categories is a top-level tab: the big title shows its label and the avatar is hidden.
        activity.tapBottomNav(R.id.categoriesFragment)
        assertTrue(binding.bigTitleContainer.isVisible)
        assertEquals(app.getString(R.string.dashboard_destination_label_categories), binding.bigTitle.text.toString())
        assertFalse(binding.avatar.isShown)

        // Stale values, as if the server had changed them while the app was in the background
        val store = app.getDataStore()
        // Waits until the launch's user answer has stored requires_eula as true, so the edits
        // below come after it and are not overwritten by it.
        waitFor { runBlocking { store.data.first()[booleanPreferencesKey("requires_eula")] } == true }
        runBlocking {
            // The bottom bar reacts to the edited flag without any server call, as the following
            // wait shows.
            store.edit {
                it[booleanPreferencesKey("can_access_collections")] = false
                it.remove(booleanPreferencesKey("requires_eula"))
            }
        }
        waitFor { !binding.bottomNavView.menu.findItem(R.id.collectionsFragment).isVisible }
        // Pausing and resuming must fetch the user again, which restores both values from the
        // server.
        controller.pause().resume()
        waitFor {
            binding.bottomNavView.menu.findItem(R.id.collectionsFragment).isVisible &&
                runBlocking { store.data.first()[booleanPreferencesKey("requires_eula")] } == true
        }
    }

    @Test
    fun aUserWithoutPermissionsGetsNoCategoriesOrCollections() {
        // signInAs leaves both permission flags stored as true, so seeing them hidden proves the
        // server's answer replaced them.
        signInAs("u-1002")
        val activity = launchMain().get()
        val binding = activity.binding
        waitFor { !binding.bottomNavView.menu.findItem(R.id.categoriesFragment).isVisible }
        assertFalse(binding.bottomNavView.menu.findItem(R.id.collectionsFragment).isVisible)
        // Portals stays visible with both flags off.
        assertTrue(binding.bottomNavView.menu.findItem(R.id.portalsFragment).isVisible)
        // Without either, the bar stays hidden on the next screen too
        activity.findViewById<View>(R.id.fakeSearch).performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.searchFragment && activity.currentFragment?.isResumed == true }
        assertFalse(binding.bottomNavView.isVisible)
        // nor does closing multi-select mode show it
        activity.getToolbar().menu.performIdentifierAction(R.id.assetSearchStartMultiSelect, 0)
        // The action mode's close button is AppCompat's own view, so it is found by the library's
        // id.
        activity.findViewById<View>(androidx.appcompat.R.id.action_mode_close_button).performClick()
        assertFalse(binding.bottomNavView.isVisible)
    }

    @Test
    fun avatarOpensSettingsAndHelpOpensACustomTab() {
        signIn()
        val activity = launchMain().get()
        activity.binding.avatar.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The binding is rebuilt from the dialog's content root, two parents above the name view;
        // moving name to another depth in the layout breaks this lookup.
        val settings = DialogSettingsBinding.bind(dialog.findViewById<View>(R.id.name)!!.parent.parent as View)
        waitFor { settings.avatar.drawable is BitmapDrawable }
        assertEquals("Dana Reyes", settings.name.text.toString())
        assertEquals("dana.reyes@example.com", settings.email.text.toString())
        assertEquals("2.0.40 (108)", settings.version.text.toString())

        settings.help.performClick()
        // Tapping help dismisses the settings dialog as well as opening the tab.
        assertFalse(dialog.isShowing)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://community.vendor.example/help"), intent.data)
        // The session extra marks the intent as a Custom Tabs launch rather than a plain browser
        // view.
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"))
    }

    @Test
    fun portalsOpensWithItsTitleAndLogsAScreenView() {
        signIn()
        val activity = launchMain().get()
        activity.tapBottomNav(R.id.portalsFragment)
        assertTrue(activity.currentFragment is PortalsFragment)
        assertEquals(app.getString(R.string.dashboard_destination_label_portals), activity.binding.bigTitle.text.toString())
        assertTrue(activity.binding.bigTitle.isShown)
        // Opening the tab logs a screen_view event carrying the fragment's class name as the
        // screen name.
        val (name, params) = FirebaseAnalytics.getInstance(app).lastEvent!!
        assertEquals(FirebaseAnalytics.Event.SCREEN_VIEW, name)
        assertEquals("PortalsFragment", params!!.getString(FirebaseAnalytics.Param.SCREEN_NAME))
    }

    /** Signs in as another of the seed's users: code, approval for that user, exchange. */
    private fun signInAs(userId: String) = runBlocking {
        val device = """{"device_id":"test-device"}"""
        // Follows the device-code flow: request a code for a device id, approve it for the given
        // user through the stub's control endpoint, then exchange the code for a token. The
        // regexes pull each value out of the raw JSON answer.
        val code = Regex("\"access_code\"\\s*:\\s*\"([^\"]+)\"")
            .find(StubServer.request("PUT", "/auth/access-code", device).second)!!.groupValues[1]
        StubServer.call("POST", "/_stub/approve?code=$code&user=$userId")
        val exchange = """{"device_id":"test-device","access_code":"$code"}"""
        val token = Regex("\"auth_token\"\\s*:\\s*\"([^\"]+)\"")
            .find(StubServer.request("PUT", "/auth/auth-token", exchange).second)!!.groupValues[1]
        // The token is written straight into the DataStore, so no login screen is involved.
        app.getDataStore().edit {
            it[stringPreferencesKey("auth_token")] = token
            // What an earlier user of the device left: the server's answer must replace it
            it[booleanPreferencesKey("can_access_categories")] = true
            it[booleanPreferencesKey("can_access_collections")] = true
        }
    }
}
