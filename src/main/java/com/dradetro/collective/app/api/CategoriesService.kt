/*
 * Retrofit API for GET /categories. A null path leaves the query parameter off, and the result
 * wraps either a CategoriesResponse or an ErrorResponse.
 */
package com.dradetro.collective.app.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.model.ErrorResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CategoriesService {
    @GET("/categories")
    suspend fun getCategories(
        @Query("path") path: String?
    ): NetworkResponse<CategoriesResponse, ErrorResponse>
}
