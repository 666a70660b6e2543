/*
 * Retrofit API with one GET for /dashboard/cards, yielding a DashboardCardResponse or an
 * ErrorResponse.
 */
package com.dradetro.collective.app.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.model.ErrorResponse
import retrofit2.http.GET

interface DashboardService {
    @GET("/dashboard/cards")
    suspend fun getCards(): NetworkResponse<DashboardCardResponse, ErrorResponse>
}
