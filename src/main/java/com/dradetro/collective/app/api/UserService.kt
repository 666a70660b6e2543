/*
 * Retrofit API that loads the current user, returning a User or an ErrorResponse body inside a
 * NetworkResponse.
 */
package com.dradetro.collective.app.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.model.ErrorResponse
import com.dradetro.collective.app.model.User
import retrofit2.http.GET

interface UserService {
    @GET("/user")
    suspend fun getCurrentUser(): NetworkResponse<User, ErrorResponse>
}
