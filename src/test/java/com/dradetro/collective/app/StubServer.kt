package com.dradetro.collective.app

import android.os.Looper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dradetro.collective.app.data.getDataStore
import com.dradetro.collective.app.data.getIntendedUseDataStore
import com.dradetro.collective.app.model.SavedIntendedUseValue
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs stubs/server/server.py on 127.0.0.1 for the whole test run and points the app's base URL
 * setting (app.baseUrl) at it; each start of the process reloads the seed.
 */
object StubServer {
    private var process: Process? = null
    lateinit var url: String
        private set

    fun start() {
        process?.destroy()
        val root = System.getProperty("project.root", "..")
        val server = ProcessBuilder("python3", File(root, "stubs/server/server.py").path, "--port", "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start()
        process = server
        val line = server.inputStream.bufferedReader().readLine()
        url = line.substringAfter("listening on ").trim()
        System.setProperty("app.baseUrl", "$url/")
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
    }

    /** Does what a person does outside the app: approves the newest access code. */
    fun approve() = call("POST", "/_stub/approve")

    fun call(method: String, path: String): Int = request(method, path).first

    /** Sends [body] as JSON; answers the status and the body's text. */
    fun request(method: String, path: String, body: String? = null): Pair<Int, String> {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream)
            ?.bufferedReader()?.readText().orEmpty()
        connection.disconnect()
        return code to text
    }

    /** A token for the seed's user, got the way the app gets one: code, approval, exchange. */
    fun newToken(): String {
        val device = """{"device_id":"test-device"}"""
        val code = Regex("\"access_code\"\\s*:\\s*\"([^\"]+)\"")
            .find(request("PUT", "/auth/access-code", device).second)!!.groupValues[1]
        approve()
        val exchange = """{"device_id":"test-device","access_code":"$code"}"""
        return Regex("\"auth_token\"\\s*:\\s*\"([^\"]+)\"")
            .find(request("PUT", "/auth/auth-token", exchange).second)!!.groupValues[1]
    }
}

/**
 * Clears what the app keeps between runs (the preferences and the saved intended use): the
 * DataStore instances live as long as the test process, not as long as one test's application.
 */
fun resetAppState() = runBlocking {
    val app = RuntimeEnvironment.getApplication()
    app.getDataStore().edit { it.clear() }
    app.getIntendedUseDataStore().updateData { SavedIntendedUseValue.getDefaultInstance() }
}

/** Stores a fresh token and the seed user's permissions, as a finished sign-in leaves them. */
fun signIn() = runBlocking {
    val token = StubServer.newToken()
    RuntimeEnvironment.getApplication().getDataStore().edit {
        it[stringPreferencesKey("auth_token")] = token
        it[booleanPreferencesKey("can_access_categories")] = true
        it[booleanPreferencesKey("can_access_collections")] = true
        it[booleanPreferencesKey("can_access_portals")] = true
    }
}

/** Runs the main looper until [done] holds, while the app's real threads do their work. */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
