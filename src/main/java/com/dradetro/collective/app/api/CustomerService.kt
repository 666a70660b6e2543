/*
 * Retrofit API with three GETs under /customer/asset-usage, none taking arguments, for the
 * intended-use values, the usage restrictions and the EULA. Each suspends and yields the typed
 * body or an ErrorResponse.
 */
package com.dradetro.collective.app.api

import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.model.AssetUsageRestrictions
import com.dradetro.collective.app.model.ErrorResponse
import com.dradetro.collective.app.model.Eula
import retrofit2.http.GET

interface CustomerService {
    @GET("/customer/asset-usage/intended-use")
    suspend fun getIntendedUseValues(): NetworkResponse<IntendedUseValuesResponse, ErrorResponse>

    @GET("/customer/asset-usage/restrictions")
    suspend fun getAssetUsageRestrictions(): NetworkResponse<AssetUsageRestrictions, ErrorResponse>

    @GET("/customer/asset-usage/eula")
    suspend fun getEula(): NetworkResponse<Eula, ErrorResponse>
}
