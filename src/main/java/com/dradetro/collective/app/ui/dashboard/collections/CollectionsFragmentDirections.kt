/*
 * Builds navigation actions out of the collections screen: a route to search that carries an
 * optional collection, and a login route delegated to MainDirections.
 */
package com.dradetro.collective.app.ui.dashboard.collections

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dradetro.collective.app.MainDirections
import com.dradetro.collective.app.R
import com.dradetro.collective.app.model.Collection
import java.io.Serializable

class CollectionsFragmentDirections private constructor() {
  private data class ActionCollectionsFragmentToSearch(
    val collection: Collection? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_collectionsFragment_to_search

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Picks the bundle writer by checking at run time whether Collection implements Parcelable
        // or Serializable; if it is neither, the bundle comes back empty, and a null collection is
        // stored as a null value under the same key.
        if (Parcelable::class.java.isAssignableFrom(Collection::class.java)) {
          result.putParcelable("collection", this.collection as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Collection::class.java)) {
          result.putSerializable("collection", this.collection as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionCollectionsFragmentToSearch(collection: Collection? = null): NavDirections =
        ActionCollectionsFragmentToSearch(collection)

    fun startLogin(): NavDirections = MainDirections.startLogin()
  }
}
