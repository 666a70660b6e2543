/*
 * Checks the JSON that the app's Moshi, from AppModule.providesMoshi, writes for the two
 * collection-change bodies: snake_case keys in a fixed order, and a list left at its default
 * written as an empty array.
 */
package com.dradetro.collective.app.api

import com.dradetro.collective.app.di.AppModule
import org.junit.Assert.assertEquals
import org.junit.Test

/** The bodies the asset screens send to change a collection, as the app's Moshi writes them. */
class CollectionBodiesTest {

    private val moshi = AppModule.providesMoshi()

    @Test
    fun addRemoveAndNewCollectionBodies() {
        val updates = moshi.adapter(AssetUpdates::class.java)
        // Given only one list, AssetUpdates still writes both keys in both cases shown, with the
        // other one as an empty array.
        assertEquals("""{"add_assets":["a-1"],"remove_assets":[]}""", updates.toJson(AssetUpdates(addAssets = listOf("a-1"))))
        assertEquals("""{"add_assets":[],"remove_assets":["a-2"]}""", updates.toJson(AssetUpdates(removeAssets = listOf("a-2"))))
        // NewCollection writes only add_assets and title, in that order, so reordering its fields
        // breaks this exact string match.
        assertEquals(
            """{"add_assets":["a-1"],"title":"Picks"}""",
            moshi.adapter(NewCollection::class.java).toJson(NewCollection(addAssets = listOf("a-1"), title = "Picks"))
        )
    }
}
