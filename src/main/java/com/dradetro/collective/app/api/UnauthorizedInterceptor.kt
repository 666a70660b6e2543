/*
 * OkHttp interceptor that forwards each request unchanged and, on a 401 status, logs the session
 * out before returning that response.
 */
package com.dradetro.collective.app.api

import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

class UnauthorizedInterceptor @Inject constructor(private val sessionManager: SessionManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (response.code == 401)
            sessionManager.logout(true)

        return response
    }
}
