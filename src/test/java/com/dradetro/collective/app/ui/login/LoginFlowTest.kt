package com.dradetro.collective.app.ui.login

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dradetro.collective.app.R
import com.dradetro.collective.app.StubServer
import com.dradetro.collective.app.data.getDataStore
import com.dradetro.collective.app.resetAppState
import com.dradetro.collective.app.ui.MainActivity
import com.dradetro.collective.app.waitFor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Starts the launcher activity as a user does. */
fun startApp(): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup()

/**
 * Follows [from] to the LoginActivity it starts, ending [from] as the system ends a finished
 * activity, and shows the sign-in.
 */
fun followToLogin(from: ActivityController<*>): ActivityController<LoginActivity> {
    val app = RuntimeEnvironment.getApplication()
    waitFor { shadowOf(app).peekNextStartedActivity() != null }
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(LoginActivity::class.java.name, intent.component!!.className)
    assertTrue(from.get().isFinishing)
    from.pause().stop().destroy()
    // The same logout may have started it more than once (each call answering 401 logs out again)
    while (shadowOf(app).nextStartedActivity != null) continue
    return Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
}

/** The texts of the shown TextViews under [view] (a snackbar's text among them). */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    view is TextView -> listOf(view.text.toString())
    else -> emptyList()
}

/**
 * Like waitFor, but the main looper's clock runs with real time, so the app's delays on the main
 * thread pass (the paused looper's clock stands still otherwise).
 */
fun waitInRealTime(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val start = System.currentTimeMillis()
    var ran = 0L
    while (true) {
        val now = System.currentTimeMillis() - start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - ran))
        ran = now
        if (done()) return
        check(now < timeoutMs) { "timed out" }
        Thread.sleep(20)
    }
}

/** A value the app keeps in its preferences. */
fun <T> stored(key: Preferences.Key<T>): T? = runBlocking {
    RuntimeEnvironment.getApplication().getDataStore().data.first()[key]
}

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.start()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        resetAppState()
    }

    @Test
    fun signedOutStartShowsTheWelcomeScreen() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        waitFor { login.findViewById<View>(R.id.getStarted)?.isShown == true }
    }

    @Test
    fun onboardingGoesOnAndBackOnTheWelcomeScreenClosesTheApp() {
        val login = followToLogin(startApp()).get()
        waitFor { login.findViewById<View>(R.id.getStarted)?.isShown == true }

        login.findViewById<View>(R.id.getStarted).performClick()
        waitFor { login.findViewById<View>(R.id.getAccessCode)?.isShown == true }
        login.onBackPressedDispatcher.onBackPressed()
        waitFor { login.findViewById<View>(R.id.getStarted)?.isShown == true }
        assertTrue(!login.isFinishing)

        login.onBackPressedDispatcher.onBackPressed()
        assertTrue(login.isFinishing)
    }

    @Test
    fun approvedAccessCodeSignsInAndOpensTheMainScreen() {
        FirebaseCrashlytics.getInstance().setUserId("")
        val controller = followToLogin(startApp())
        val login = controller.get()
        waitFor { login.findViewById<View>(R.id.getStarted)?.isShown == true }
        login.findViewById<View>(R.id.getStarted).performClick()
        waitFor { login.findViewById<View>(R.id.getAccessCode)?.isShown == true }
        login.findViewById<View>(R.id.getAccessCode).performClick()

        // The code and the minutes it stays valid (the seed: 900 s)
        val code = { login.findViewById<TextView>(R.id.accessCode)?.text?.toString().orEmpty() }
        waitFor { code().isNotEmpty() }
        val first = code()
        assertEquals(
            app.resources.getQuantityString(R.plurals.welcome_instructions2, 15, 15),
            login.findViewById<TextView>(R.id.instructions2).text.toString()
        )

        login.findViewById<View>(R.id.copyAccessCode).performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(first, clip.getItemAt(0).text.toString())
        waitFor { app.getString(R.string.welcome_message_copied) in shownTexts(login.window.decorView) }

        // A new code replaces the device's earlier one: the same device id is sent each time
        login.findViewById<View>(R.id.accessCodeRefresh).performClick()
        waitFor { code().isNotEmpty() && code() != first }
        val codes = JSONObject(StubServer.request("GET", "/_stub/state").second).getJSONArray("access_codes")
        assertEquals(1, codes.length())
        assertEquals(code(), codes.getJSONObject(0).getString("access_code"))
        assertEquals(stored(stringPreferencesKey("device_id")), codes.getJSONObject(0).getString("device_id"))

        // The view model polls with the code until it is approved
        waitInRealTime { requests("/auth/auth-token") > 0 }
        StubServer.approve()
        waitInRealTime { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(login.isFinishing)
        assertTrue(stored(stringPreferencesKey("auth_token")) != null)
        assertEquals(true, stored(booleanPreferencesKey("can_access_collections")))

        // Once the sign-in screen is gone, the polling stops
        controller.pause().stop().destroy()
        val polls = requests("/auth/auth-token")
        val end = System.currentTimeMillis() + 4500
        waitInRealTime { System.currentTimeMillis() > end }
        assertEquals(polls, requests("/auth/auth-token"))

        // The main screen sets the crash-reporting user id
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        waitFor { FirebaseCrashlytics.getInstance().userId == "u-1001" }
        assertNull(shadowOf(app).peekNextStartedActivity())
        // Lets the main screen's preference writes finish: one whose step waits on the main looper
        // when the test ends would hold the (process-wide) DataStore for all later tests
        waitFor { stored(booleanPreferencesKey("requires_eula")) != null }
    }

    @Test
    fun failedCodeRequestShowsItsError() {
        val url = System.getProperty("app.baseUrl")
        System.setProperty("app.baseUrl", "http://127.0.0.1:9/")
        try {
            val login = followToLogin(startApp()).get()
            waitFor { login.findViewById<View>(R.id.getStarted)?.isShown == true }
            login.findViewById<View>(R.id.getStarted).performClick()
            waitFor { login.findViewById<View>(R.id.getAccessCode)?.isShown == true }
            login.findViewById<View>(R.id.getAccessCode).performClick()
            waitFor { app.getString(R.string.welcome_error_access_code) in shownTexts(login.window.decorView) }
            assertEquals("", login.findViewById<TextView>(R.id.accessCode).text.toString())
        } finally {
            System.setProperty("app.baseUrl", url)
        }
    }

    /** The requests the app's HTTP client logs (the logger is held here: JUL keeps it weakly). */
    private val httpLog = Logger.getLogger("okhttp3.OkHttpClient")
    private val requestLog = CopyOnWriteArrayList<String>()
    private val logHandler = object : Handler() {
        override fun publish(record: LogRecord) {
            if (record.message.startsWith("--> ")) requestLog.add(record.message)
        }
        override fun flush() = Unit
        override fun close() = Unit
    }

    @Before
    fun watchRequests() {
        httpLog.addHandler(logHandler)
    }

    @After
    fun stopWatching() {
        httpLog.removeHandler(logHandler)
    }

    private fun requests(path: String) = requestLog.count { path in it }
}
