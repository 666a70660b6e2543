/*
 * Passes every request on through the OkHttp chain and returns the response unchanged. When the
 * status is exactly 500, it first records an analytics event with the URL, the request body's
 * string form and the response summary.
 */
package com.dradetro.collective.app.api

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class ErrorLoggingInterceptor @Inject constructor(
    @ApplicationContext private val context: Context,
) : Interceptor {

    // Reports responses with status 500 to analytics.
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.code == 500) {
            FirebaseAnalytics.getInstance(context).logEvent(WIDEN_SERVER_500) {
                param("url", response.request.url.toString())
                // A request with no body shows up here as the text "null", because of string
                // interpolation.
                param("request_body", "${response.request.body}")
                param("response", response.toString())
            }
        }

        return response
    }

    companion object {
        private const val WIDEN_SERVER_500 = "widen_server_500"
    }
}
