/*
 * Keeps the asset search view type, grid or list, in a preferences DataStore, exposes it as
 * LiveData and flips it with a suspend edit. Both paths share one key and default, so an unset
 * entry reads as GRID and its first toggle stores LIST.
 */
package com.dradetro.collective.app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserPreferencesManager @Inject constructor(
  @ApplicationContext context: Context
) {
  companion object {
    private val ASSET_SEARCH_VIEW_TYPE = stringPreferencesKey("asset_search_view_type")
    /**
     * Stored as the enum name string so valueOf can parse it back when read.
     */
    private val DEFAULT_ASSET_SEARCH_VIEW_TYPE = AssetSearchViewType.GRID.toString()
  }

  enum class AssetSearchViewType {
    GRID, LIST;

    fun toggle() = when (this) {
      GRID -> LIST
      LIST -> GRID
    }
  }

  private val dataStore: DataStore<Preferences> = context.getDataStore()

  // Falls back to the default view type while nothing has been stored yet
  val assetSearchViewTypeLiveData: LiveData<AssetSearchViewType> = dataStore.data
    .map { it[ASSET_SEARCH_VIEW_TYPE] }
    .map { AssetSearchViewType.valueOf(it ?: DEFAULT_ASSET_SEARCH_VIEW_TYPE) }
    .asLiveData()

  /**
   * The read and write happen inside one DataStore edit transaction, so each toggle sees the
   * previous write; stored "LIST" becomes "GRID".
   */
  suspend fun toggleAssetSearchViewType() {
    dataStore.edit {
      it[ASSET_SEARCH_VIEW_TYPE] = AssetSearchViewType.valueOf(
        it[ASSET_SEARCH_VIEW_TYPE] ?: DEFAULT_ASSET_SEARCH_VIEW_TYPE
      ).toggle().toString()
    }
  }
}
