/*
 * Retrofit API for collections: replacing a collection's assets with a PATCH, searching them, and
 * creating one with a POST. Each suspend call returns a NetworkResponse that holds either the
 * typed body or an ErrorResponse.
 */
package com.dradetro.collective.app.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.model.CollectionSearchResults
import com.dradetro.collective.app.model.ErrorResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CollectionsService {

    @PATCH("/collections/{id}/assets")
    suspend fun updateCollectionAssets(
        @Path("id") collectionId: String,
        @Body assetUpdates: AssetUpdates
    ): NetworkResponse<AssetUpdateCounts, ErrorResponse>

    /**
     * filter-editable, offset and limit are always sent, while a null query is left off the URL.
     */
    @GET("/collections/search")
    suspend fun search(
        @Query("filter-editable") editable: Boolean,
        @Query("query") query: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): NetworkResponse<CollectionSearchResults, ErrorResponse>

    @POST("/collections")
    suspend fun createCollection(
        @Body newCollection: NewCollection
    ): NetworkResponse<Unit, ErrorResponse>
}
