/*
 * Checks that the JSON the app's Moshi writes for DownloadLinksRequest and ShareLinksRequest
 * carries a saved intended use's id and details, and that both keys are left out when the intended
 * use was never set.
 */
package com.dradetro.collective.app.ui.downloadAndShare

import com.dradetro.collective.app.api.DownloadLinksRequest
import com.dradetro.collective.app.api.ShareLinksRequest
import com.dradetro.collective.app.di.AppModule
import com.dradetro.collective.app.model.SavedIntendedUseValue
import org.junit.Assert.assertEquals
import org.junit.Test

class IntendedUseRequestBodyTest {

    private val moshi = AppModule.providesMoshi()

    @Test
    fun bodiesCarryTheSavedIntendedUseAndLeaveOutAnUnsetOne() {
        // The default instance stands for "nothing chosen". The first assertion expects its
        // getIdOrNull and getDetailsOrNull to give values that produce no intended_use keys at
        // all.
        val unset = SavedIntendedUseValue.getDefaultInstance()
        val other = SavedIntendedUseValue.newBuilder()
            .setId("iu-other").setDisplayName("Other").setSupportsDetails(true).setDetails("Trade fair")
            .build()

        // The expected JSON has no keys with null values, so null fields must be dropped rather
        // than written as null.
        assertEquals(
            """{"assets_to_download":["a-1","a-2"]}""",
            moshi.adapter(DownloadLinksRequest::class.java)
                .toJson(DownloadLinksRequest(listOf("a-1", "a-2"), unset.getIdOrNull(), unset.getDetailsOrNull()))
        )
        assertEquals(
            """{"assets_to_download":["a-1"],"intended_use_value":"iu-other","intended_use_details":"Trade fair"}""",
            moshi.adapter(DownloadLinksRequest::class.java)
                .toJson(DownloadLinksRequest(listOf("a-1"), other.getIdOrNull(), other.getDetailsOrNull()))
        )
        // Share requests name their list assets_to_share but use the same intended_use keys as
        // download requests.
        assertEquals(
            """{"assets_to_share":["a-1"],"intended_use_value":"iu-other","intended_use_details":"Trade fair"}""",
            moshi.adapter(ShareLinksRequest::class.java)
                .toJson(ShareLinksRequest(listOf("a-1"), other.getIdOrNull(), other.getDetailsOrNull()))
        )
    }
}
