/*
 * Rebuilds each outgoing request with fixed app-version, API-version and build headers, plus the
 * device platform, model and OS release. When the session manager has a token, it also adds a
 * Bearer Authorization header, then passes the request down the chain.
 */
package com.dradetro.collective.app.api

import android.os.Build
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class HeadersInterceptor @Inject constructor(
    private val sessionManager: SessionManager,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("X-Widen-Nomad-App-Version", "2.0.40")
        builder.addHeader(WIDEN_API_VERSION_HEADER_NAME, API_VERSION)
        builder.addHeader("X-Widen-Nomad-Build-Number", "108")
        builder.addHeader("X-Widen-Nomad-Device-Platform", "Android")
        builder.addHeader("X-Widen-Nomad-Device-Name", Build.MODEL)
        builder.addHeader("X-Widen-Nomad-Device-System-Version", Build.VERSION.RELEASE)
        // intercept cannot suspend, so runBlocking holds this network thread until the session
        // manager's suspending lookup returns.
        val authToken = runBlocking { sessionManager.getAuthToken() }
        // With a null token, no Authorization header is added and the request is still sent.
        authToken?.let { builder.addHeader("Authorization", "Bearer $it") }
        return chain.proceed(builder.build())
    }

    companion object {
        private const val WIDEN_API_VERSION_HEADER_NAME = "X-Widen-Nomad-Api-Version"
        private const val API_VERSION = "v1.30.0"
    }
}
