/*
 * Access code and its lifetime in seconds; both null until fetched.
 */
package com.dradetro.collective.app.ui.login

data class AccessCodeViewState(
    val accessCode: String?,
    val validForSeconds: Int?
)
