/*
 * Logs a NetworkResponse by its kind and returns it unchanged for chaining. Unknown errors always
 * log at error level, and server and network errors log at debug unless only unknown errors are
 * requested.
 */
package com.dradetro.collective.app.util.extensions

import com.haroldadmin.cnradapter.NetworkResponse

import timber.log.Timber

internal fun <T, U> NetworkResponse<T, U>.alsoLog(
    onlyLogUnknownErrors: Boolean = false
): NetworkResponse<T, U> = when (this) {
    is NetworkResponse.Success -> this
    is NetworkResponse.ServerError -> this.also { if (onlyLogUnknownErrors.not()) Timber.d("ServerError (${code}): $body") }
    is NetworkResponse.NetworkError -> this.also { if (onlyLogUnknownErrors.not()) Timber.d(error) }
    is NetworkResponse.UnknownError -> this.also { Timber.e(error) }
}
