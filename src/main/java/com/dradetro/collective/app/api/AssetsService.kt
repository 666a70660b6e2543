/*
 * Declares suspend Retrofit calls for fetching one asset, requesting download and share links, and
 * searching. Each returns a NetworkResponse whose error side is parsed as ErrorResponse.
 */
package com.dradetro.collective.app.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.model.Asset
import com.dradetro.collective.app.model.AssetSearchResults
import com.dradetro.collective.app.model.ErrorResponse
import okhttp3.HttpUrl
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface AssetsService {
    /**
     * The leading slash resolves the path from the host root of the base URL, not from any base
     * path.
     */
    @GET("/assets/{assetWrn}")
    suspend fun getAsset(@Path(value = "assetWrn") assetWrn: String): NetworkResponse<Asset, ErrorResponse>

    @POST("/assets/download-links")
    suspend fun getDownloadLinks(@Body downloadLinksRequest: DownloadLinksRequest): NetworkResponse<DownloadLinksResponse, ErrorResponse>

    /**
     * Search takes a complete URL, so the caller builds the query string.
     */
    @GET
    suspend fun search(@Url url: HttpUrl): NetworkResponse<AssetSearchResults, ErrorResponse>

    @POST("/assets/share-links")
    suspend fun getShareLinks(@Body shareLinksRequest: ShareLinksRequest): NetworkResponse<ShareLinksResponse, ErrorResponse>
}
