/*
 * Stores the server's asset usage restriction flags and the user's chosen intended use in two
 * local DataStores, then reads them back for the rest of the app. fetchAssetUsageRestrictions
 * copies the network flags into a preferences store. getCurrentRestrictions reads them back, so
 * each flag reads false until a successful fetch has written it. fetchIntendedUseValues passes the
 * available choices through, and saveSelectedIntendedUseValue stores the picked one in a separate
 * typed store exposed as savedIntendedUseValueFlow. A logout event from the event bus wipes both
 * stores.
 */
package com.dradetro.collective.app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.api.CustomerService
import com.dradetro.collective.app.model.AssetUsageRestrictions
import com.dradetro.collective.app.model.ErrorResponse
import com.dradetro.collective.app.model.IntendedUseValue
import com.dradetro.collective.app.model.SavedIntendedUseValue
import com.dradetro.collective.app.util.extensions.alsoLog
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@Singleton
class AssetUsageRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val customerService: CustomerService,
    eventBus: EventBus,
    externalScope: CoroutineScope
) {

    /**
     * On logout this repository's keys and the saved intended use are cleared. Collection runs in
     * externalScope, so it lasts as long as that scope.
     */
    init {
        eventBus.events.onEach {
            when (it) {
                is EventBus.Event.Logout -> clearData()
            }
        }.launchIn(externalScope)
    }

    private val dataStore: DataStore<Preferences> = context.getDataStore()
    private val intendedUseDataStore: DataStore<SavedIntendedUseValue> = context.getIntendedUseDataStore()

    /**
     * Emits the stored value and emits again after each save or logout clear.
     */
    val savedIntendedUseValueFlow: Flow<SavedIntendedUseValue>
        get() = intendedUseDataStore.data

    suspend fun fetchAssetUsageRestrictions() {
        // Only a success writes anything. Server, network and unknown errors keep the last stored
        // flags, and the caller is not told that the fetch failed.
        when (val assetRestrictionsResponse = customerService.getAssetUsageRestrictions().alsoLog()) {
            is NetworkResponse.Success -> {
                dataStore.edit { preferences ->
                    preferences[REQUIRES_EULA] = assetRestrictionsResponse.body.requiresEula
                    preferences[REQUIRES_INTENDED_USE] = assetRestrictionsResponse.body.requiresIntendedUse
                }
            }
            is NetworkResponse.ServerError -> Unit
            is NetworkResponse.NetworkError -> Unit
            is NetworkResponse.UnknownError -> Unit
        }
    }

    suspend fun getCurrentRestrictions(): AssetUsageRestrictions {
        // Takes one snapshot with first() instead of collecting. A key that was never written or
        // was removed at logout maps to false, so right after logout both flags read false.
        return dataStore.data.map {
            AssetUsageRestrictions(
                requiresEula = it[REQUIRES_EULA] ?: false,
                requiresIntendedUse = it[REQUIRES_INTENDED_USE] ?: false
            )
        }.first()
    }

    suspend fun fetchIntendedUseValues(): NetworkResponse<List<IntendedUseValue>, ErrorResponse> {
        // A success is rebuilt around just the values list, keeping the original headers and
        // status code. Error variants are returned unchanged.
        return when (val intendedUseValuesResponse = customerService.getIntendedUseValues().alsoLog()) {
            is NetworkResponse.Success -> {
                NetworkResponse.Success(intendedUseValuesResponse.body.values, intendedUseValuesResponse.headers, intendedUseValuesResponse.code)
            }
            is NetworkResponse.ServerError -> intendedUseValuesResponse
            is NetworkResponse.NetworkError -> intendedUseValuesResponse
            is NetworkResponse.UnknownError -> intendedUseValuesResponse
        }
    }

    /**
     * A null selection resets the store to the default instance rather than saving an empty entry.
     */
    suspend fun saveSelectedIntendedUseValue(intendedUseValue: IntendedUseValue?, details: String?) {
        intendedUseDataStore.updateData {
            intendedUseValue?.toSavedIntendedUseValue(details) ?: SavedIntendedUseValue.getDefaultInstance()
        }
    }

    private suspend fun clearData() {
        // The file is shared: SessionManager clears the rest and writes last_logout_was_forced
        dataStore.edit { it.remove(REQUIRES_EULA); it.remove(REQUIRES_INTENDED_USE) }
        // Resets to the message's default instance, the same state a null selection produces.
        intendedUseDataStore.updateData { it.defaultInstanceForType }
    }

    /**
     * Protobuf builder setters reject null, so null details are stored as an empty string.
     */
    private fun IntendedUseValue.toSavedIntendedUseValue(details: String?): SavedIntendedUseValue {
        return SavedIntendedUseValue.newBuilder()
            .setId(id)
            .setDisplayName(displayName)
            .setSupportsDetails(supportsDetails)
            .setDetails(details ?: "")
            .build()
    }

    companion object {
        /**
         * Stored values are looked up by these names, so renaming a key makes existing data read
         * as false.
         */
        private val REQUIRES_EULA = booleanPreferencesKey("requires_eula")
        private val REQUIRES_INTENDED_USE = booleanPreferencesKey("requires_intended_use")
    }
}
