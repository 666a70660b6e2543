/*
 * Builds the navigation action from the asset collections screen to search, carrying an optional
 * Collection argument. Callers use the companion factory. The arguments bundle is built on each
 * read, and a runtime type check decides how the collection is written.
 */
package com.dradetro.collective.app.ui.asset.collections

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dradetro.collective.app.R
import com.dradetro.collective.app.model.Collection
import java.io.Serializable

class AssetCollectionsFragmentDirections private constructor() {
  private data class ActionAssetCollectionFragmentToSearch(
    public val collection: Collection? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_assetCollectionFragment_to_search

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable. If Collection is neither, the bundle comes
        // back empty. A null collection is still stored under "collection" as null.
        if (Parcelable::class.java.isAssignableFrom(Collection::class.java)) {
          result.putParcelable("collection", this.collection as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Collection::class.java)) {
          result.putSerializable("collection", this.collection as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * Omitting the collection passes null.
     */
    public fun actionAssetCollectionFragmentToSearch(collection: Collection? = null):
        NavDirections = ActionAssetCollectionFragmentToSearch(collection)
  }
}
