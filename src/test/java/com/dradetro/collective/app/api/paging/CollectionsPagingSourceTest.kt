/*
 * Drives CollectionsPagingSource against an in-memory CollectionsService that pages search results
 * the way the server does, with a new source built for each load. One test follows nextKey from a
 * refresh through appends until it is null and checks prevKey at each step. Another checks which
 * answers make the source report true to its empty callback. The last checks that failed responses
 * come back as LoadResult.Error.
 */
package com.dradetro.collective.app.api.paging

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.dradetro.collective.app.api.AssetUpdateCounts
import com.dradetro.collective.app.api.AssetUpdates
import com.dradetro.collective.app.api.CollectionsService
import com.dradetro.collective.app.api.NewCollection
import com.dradetro.collective.app.api.ServerErrorThrowable
import com.dradetro.collective.app.model.Collection
import com.dradetro.collective.app.model.CollectionSearchResults
import com.dradetro.collective.app.model.CollectionType
import com.dradetro.collective.app.model.ErrorResponse
import com.haroldadmin.cnradapter.NetworkResponse
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CollectionsPagingSourceTest {

    /** Answers searches over [titles] as the server does: filtered by query, cut by offset and limit. */
    private class Server(private val titles: List<String>) : CollectionsService {
        /**
         * When set, each search returns this response instead of a page, until it is replaced.
         */
        var failure: NetworkResponse<Nothing, ErrorResponse>? = null

        override suspend fun search(editable: Boolean, query: String?, offset: Int, limit: Int):
            NetworkResponse<CollectionSearchResults, ErrorResponse> {
            failure?.let { return it }
            // A null or empty query matches every title; any other query matches titles that
            // contain it, ignoring case.
            val found = titles.filter { query.isNullOrEmpty() || it.contains(query, ignoreCase = true) }
            // Each title serves as both id and name, so the paging test can compare ids with
            // titles. Example: 45 titles, offset 40 and limit 20 give the last 5.
            val page = found.drop(offset).take(limit).map { Collection(it, it, null, CollectionType.PRIVATE, null) }
            // The filtered count, the limit, the offset and the query go back with the page, with
            // empty headers and status 200.
            return NetworkResponse.Success(CollectionSearchResults(found.size, limit, offset, query, page), Headers.headersOf(), 200)
        }

        /**
         * Only search is used here; the other calls throw, so any unexpected use fails the test.
         */
        override suspend fun updateCollectionAssets(collectionId: String, assetUpdates: AssetUpdates):
            NetworkResponse<AssetUpdateCounts, ErrorResponse> = throw UnsupportedOperationException()

        override suspend fun createCollection(newCollection: NewCollection): NetworkResponse<Unit, ErrorResponse> =
            throw UnsupportedOperationException()
    }

    /**
     * A null key loads as a refresh and any other key as an append from that offset, each asking
     * for 20 items, with editable false.
     */
    private fun load(server: Server, query: String?, key: Int?, onEmpty: (Boolean) -> Unit = {}) = runBlocking {
        val source = CollectionsPagingSource(server, query, false, onEmpty)
        source.load(if (key == null) LoadParams.Refresh(null, 20, true) else LoadParams.Append(key, 20, true))
    }

    @Test
    fun pagesReachEveryCollectionOnceAndStopAtTheEnd() {
        val server = Server((1..45).map { "Collection $it" })
        val seen = mutableListOf<String>()
        var key: Int? = null
        do {
            val page = load(server, null, key) as LoadResult.Page
            // With 45 titles the keys run null, 20, 40 and then null after a 5-item page. The
            // expected prevKey is null on the refresh and key minus 20, floored at 0, after that:
            // 0, then 20.
            assertEquals(key?.let { maxOf(it - 20, 0) }, page.prevKey)
            seen += page.data.map { it.id }
            key = page.nextKey
        } while (key != null)
        // Every title arrives exactly once and in order, so pages neither overlap nor skip.
        assertEquals((1..45).map { "Collection $it" }, seen)
    }

    @Test
    fun onlyAnEmptyUnfilteredAnswerMeansTheUserHasNoCollections() {
        val answers = mutableListOf<Boolean>()
        load(Server(emptyList()), null, null, answers::add)
        load(Server(emptyList()), "", null, answers::add)
        // A query that filters out everything must not report that the user has no collections;
        // only empty answers to a null or empty query do.
        load(Server(listOf("Spring campaign")), "autumn", null, answers::add)
        load(Server(listOf("Spring campaign")), null, null, answers::add)
        assertEquals(listOf(true, true, false, false), answers)
        // An empty first page also ends paging.
        assertNull((load(Server(emptyList()), null, null) as LoadResult.Page).nextKey)
    }

    @Test
    fun failedAnswersBecomeLoadErrors() {
        val server = Server(listOf("Spring campaign"))
        // A server error becomes a ServerErrorThrowable. A network error passes its own
        // IOException through, on an append as well as on a refresh.
        server.failure = NetworkResponse.ServerError(null, 403)
        assertTrue((load(server, null, null) as LoadResult.Error).throwable is ServerErrorThrowable)
        val offline = IOException("offline")
        server.failure = NetworkResponse.NetworkError(offline)
        assertSame(offline, (load(server, null, 20) as LoadResult.Error).throwable)
    }
}
