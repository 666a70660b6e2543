package com.haroldadmin.cnradapter

import okhttp3.Headers
import java.io.IOException

/**
 * Stand-in for com.haroldadmin.cnradapter.NetworkResponse (the library is not served here),
 * written from the app's calls: the four outcomes its `when` branches name, with only the
 * properties the app reads. The app builds a Success itself as Success(body, headers, code).
 */
sealed class NetworkResponse<out S, out E> {

    /** A 2xx answer with its converted body (Unit for a body-less answer). */
    data class Success<S>(val body: S, val headers: Headers, val code: Int) : NetworkResponse<S, Nothing>()

    /** A non-2xx answer; body is the converted error body, or null when it is empty or unreadable. */
    data class ServerError<E>(val body: E?, val code: Int) : NetworkResponse<Nothing, E>()

    /** The request failed on the way: connection, timeout or an unreadable answer stream. */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    /** Anything else, such as a body the converter rejects. */
    data class UnknownError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()
}
