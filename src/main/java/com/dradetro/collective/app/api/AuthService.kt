/*
 * Declares suspend Retrofit calls to request an access code, exchange it for an auth token, and
 * log out. Error bodies stay as raw ResponseBody rather than parsed objects.
 */
package com.dradetro.collective.app.api

import com.haroldadmin.cnradapter.NetworkResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthService {

    @PUT("/auth/access-code")
    suspend fun generateAccessCode(@Body request: AccessCodeRequest) : NetworkResponse<AccessCodeResponse, ResponseBody>

    @PUT("/auth/auth-token")
    suspend fun generateAuthToken(@Body request: AuthTokenRequest) : NetworkResponse<AuthTokenResponse, ResponseBody>

    @POST("/auth/logout")
    suspend fun logout() : NetworkResponse<Unit, ResponseBody>

}
