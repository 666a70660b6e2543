/*
 * Checks under Robolectric that a CollectionsAdapter view holder binds a collection whose third
 * argument is null and whose last is an empty map, by reading the bound title back from the row.
 */
package com.dradetro.collective.app.ui.asset.addToCollection

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dradetro.collective.app.R
import com.dradetro.collective.app.model.Collection
import com.dradetro.collective.app.model.CollectionType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionsAdapterTest {

    @Test
    fun aCollectionWhosePreviewMapIsEmptyStillBinds() {
        // The theme is set on the activity before setup() runs its onCreate, and the FrameLayout
        // built on this activity gives the holder that themed context.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_Widen) }.setup().get()
        val adapter = CollectionsAdapter {}
        // The parent is a bare FrameLayout rather than a RecyclerView, and view type 0 is passed.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)

        holder.bind(Collection("col-empty", "Still empty", null, CollectionType.SHARED, emptyMap()))

        assertEquals("Still empty", holder.itemView.findViewById<TextView>(R.id.collectionTitle).text.toString())
    }
}
