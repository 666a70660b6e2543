/*
 * Moshi model for the dashboard payload, mapping the JSON key "cards" to dashboardCards.
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dradetro.collective.app.model.DashboardCard

@JsonClass(generateAdapter = true)
data class DashboardCardResponse(
    @Json(name = "cards") val dashboardCards: List<DashboardCard>
)
