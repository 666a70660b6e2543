/*
 * Tests SearchAssetsPagingSource against a FakeAssets service whose answers come from the offset
 * and limit in each search URL. The source turns a load key and size into a URL through
 * AssetSearchUrlBuilder. From the page it gets back, it derives prevKey and nextKey. One test
 * walks the keys across a 50-item result set. The other checks that server and network failures
 * come back as LoadResult.Error and are not thrown.
 */
package com.dradetro.collective.app.ui.search

import androidx.paging.PagingSource
import com.dradetro.collective.app.api.AssetSearchUrlBuilder
import com.dradetro.collective.app.api.AssetsService
import com.dradetro.collective.app.api.DownloadLinksRequest
import com.dradetro.collective.app.api.ServerErrorThrowable
import com.dradetro.collective.app.api.ShareLinksRequest
import com.dradetro.collective.app.model.AssetSearchResults
import com.dradetro.collective.app.model.ErrorResponse
import com.dradetro.collective.app.model.SearchAsset
import com.haroldadmin.cnradapter.NetworkResponse
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import okhttp3.HttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchAssetsPagingSourceTest {

    /** Answers each search with [answer] for the URL's offset and limit, keeping the URLs asked for. */
    private class FakeAssets(val answer: (offset: Int, limit: Int) -> NetworkResponse<AssetSearchResults, ErrorResponse>) : AssetsService {
        /**
         * Every URL searched, in call order, so a test can read the offset the source actually
         * sent.
         */
        val urls = mutableListOf<HttpUrl>()
        /**
         * The !! calls fail the test if the source builds a URL without offset or limit. The URL
         * is recorded only after answer returns.
         */
        override suspend fun search(url: HttpUrl) = answer(
            url.queryParameter("offset")!!.toInt(), url.queryParameter("limit")!!.toInt()
        ).also { urls += url }
        /**
         * Only search is used by the paging source under test; the other service calls fail loudly
         * if reached.
         */
        override suspend fun getAsset(assetWrn: String) = throw UnsupportedOperationException()
        override suspend fun getDownloadLinks(downloadLinksRequest: DownloadLinksRequest) = throw UnsupportedOperationException()
        override suspend fun getShareLinks(shareLinksRequest: ShareLinksRequest) = throw UnsupportedOperationException()
    }

    /**
     * Builds items for indices from offset up to offset+limit, cut off at total. For example,
     * offset 40, limit 20, total 50 gives a-40 to a-49, which is 10 items.
     */
    private fun page(offset: Int, limit: Int, total: Int) = NetworkResponse.Success(
        AssetSearchResults(
            (offset until minOf(offset + limit, total)).map { SearchAsset("a-$it", "f$it", mapOf("600px" to "p"), true, true) },
            emptyList(), 0, limit, offset, null, "", total
        ),
        Headers.headersOf(), 200
    )

    private fun source(service: AssetsService) =
        SearchAssetsPagingSource(service, AssetSearchUrlBuilder("http://h/", "q"), {}, {}, {})

    /**
     * Each call is a Refresh with the given key (null for the first page) and load size, and
     * placeholders are off.
     */
    private fun load(source: SearchAssetsPagingSource, key: Int?, size: Int) = runBlocking {
        source.load(PagingSource.LoadParams.Refresh(key, size, false))
    }

    @Test
    fun keysStepByTheLimitWithinTheTotal() {
        val service = FakeAssets { offset, limit -> page(offset, limit, total = 50) }
        val source = source(service)

        // A null key starts at offset 0, so the next page begins at 20.
        val first = load(source, null, 20) as PagingSource.LoadResult.Page
        assertEquals(null to 20, first.prevKey to first.nextKey)
        assertEquals(20, first.data.size)
        assertEquals("0", service.urls.last().queryParameter("offset"))

        // Key 10 with size 20 expects prevKey 0 rather than -10, and nextKey 10+20=30.
        val middle = load(source, 10, 20) as PagingSource.LoadResult.Page
        assertEquals(0 to 30, middle.prevKey to middle.nextKey)

        // From 40, a step of 20 would reach 60, past the total of 50, so no next key is expected.
        // prevKey is 40-20=20.
        val last = load(source, 40, 20) as PagingSource.LoadResult.Page
        assertEquals(20 to null, last.prevKey to last.nextKey)
        assertEquals(listOf("a-40", "a-49"), listOf(last.data.first().wrn, last.data.last().wrn))
    }

    @Test
    fun serverAndNetworkFailuresBecomeLoadErrors() {
        val lost = IOException("connection refused")
        // A ServerError is expected to become a ServerErrorThrowable. A NetworkError is expected
        // to keep the very same IOException instance.
        val serverError = load(source(FakeAssets { _, _ -> NetworkResponse.ServerError(null, 500) }), null, 20)
        val networkError = load(source(FakeAssets { _, _ -> NetworkResponse.NetworkError(lost) }), null, 20)

        assertTrue((serverError as PagingSource.LoadResult.Error).throwable is ServerErrorThrowable)
        assertSame(lost, (networkError as PagingSource.LoadResult.Error).throwable)
    }
}
