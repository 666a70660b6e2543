/*
 * Covers the two ways the app signs out against StubServer: the user confirming logout from the
 * settings dialog, and a stored token the server answers as unauthorized. Each test starts from
 * resetAppState and follows the app to the login activity with followToLogin. It then checks the
 * stored DataStore preferences and the login screen's welcome texts, which differ between a chosen
 * logout and a forced one.
 */
package com.dradetro.collective.app.ui

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dradetro.collective.app.R
import com.dradetro.collective.app.StubServer
import com.dradetro.collective.app.data.getDataStore
import com.dradetro.collective.app.resetAppState
import com.dradetro.collective.app.signIn
import com.dradetro.collective.app.ui.login.followToLogin
import com.dradetro.collective.app.ui.login.startApp
import com.dradetro.collective.app.ui.login.stored
import com.dradetro.collective.app.waitFor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    companion object {
        /**
         * The server starts once for the whole class; each test only resets app state.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.start()

        /**
         * These key names must match the ones the app writes, or the stored checks read an absent
         * entry.
         */
        private val AUTH_TOKEN = stringPreferencesKey("auth_token")
        private val LAST_LOGOUT_WAS_FORCED = booleanPreferencesKey("last_logout_was_forced")
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Counts the sessions listed by the server's state endpoint; a completed logout leaves one
     * fewer.
     */
    private fun sessions() =
        JSONObject(StubServer.request("GET", "/_stub/state").second).getJSONArray("sessions").length()

    @Before
    fun reset() {
        resetAppState()
    }

    @Test
    fun logoutFromTheSettingsDialogEndsTheSession() {
        signIn()
        // Taken after signIn, so the count includes the session that logout must end.
        val sessionsBefore = sessions()
        val main = startApp()
        // A kept token keeps the user signed in; the main screen sets the crash-reporting user id
        waitFor { FirebaseCrashlytics.getInstance().userId == "u-1001" }
        // No other activity has been started yet, so the kept token did not send the user to
        // login.
        assertNull(shadowOf(app).peekNextStartedActivity())

        main.get().findViewById<View>(R.id.avatar).performClick()
        // The avatar opens settings, its logout item opens a confirmation, and the positive button
        // confirms. Each step reads the newest dialog, so the order matters.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val login = followToLogin(main).get()
        assertEquals(sessionsBefore - 1, sessions())
        assertNull(stored(AUTH_TOKEN))
        // A logout the user chose stores false rather than leaving the flag absent.
        assertEquals(false, stored(LAST_LOGOUT_WAS_FORCED))
        // The crash-reporting user id is cleared along with the session.
        assertEquals("", FirebaseCrashlytics.getInstance().userId)
        // The title is read only once the get-started view shows, so the welcome texts are in
        // place by then.
        waitFor { login.findViewById<View>(R.id.getStarted)?.isShown == true }
        assertEquals(app.getString(R.string.welcome_title), login.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun anUnauthorizedAnswerLogsOutAsForced() {
        // A token the server does not accept: its unauthorized answer must sign the user out with
        // no action on their part.
        runBlocking { app.getDataStore().edit { it[AUTH_TOKEN] = "ended-token" } }
        val login = followToLogin(startApp()).get()
        assertNull(stored(AUTH_TOKEN))
        // The forced flag is what switches the login screen to the alternate title and intro
        // checked below.
        assertEquals(true, stored(LAST_LOGOUT_WAS_FORCED))
        waitFor { login.findViewById<View>(R.id.getStarted)?.isShown == true }
        assertEquals(app.getString(R.string.welcome_title_alt), login.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(app.getString(R.string.welcome_intro_alt), login.findViewById<TextView>(R.id.intro).text.toString())
    }
}
