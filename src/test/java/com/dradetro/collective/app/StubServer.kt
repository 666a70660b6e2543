package com.dradetro.collective.app

import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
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

    fun call(method: String, path: String): Int {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        return connection.responseCode.also { connection.disconnect() }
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
