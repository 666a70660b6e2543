/*
 * Keeps one random UUID in a preferences DataStore so access code and token requests name the same
 * device across calls and restarts.
 */
package com.dradetro.collective.app.ui.login

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dradetro.collective.app.data.getDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DeviceIdStore @Inject constructor(@ApplicationContext context: Context) {

    companion object {
        private val DEVICE_ID = stringPreferencesKey("device_id")
    }

    private val dataStore: DataStore<Preferences> = context.getDataStore()

    suspend fun getDeviceId(): String {
        // Only the first emission of the data flow is taken, so the map body runs once per call.
        return dataStore.data.map { preferences ->
            val deviceId = preferences[DEVICE_ID] ?: UUID.randomUUID().toString()
            // The id is written back even when already present, leaving its value unchanged.
            dataStore.updateData { currentPreferences ->
                currentPreferences.toMutablePreferences().apply {
                    this[DEVICE_ID] = deviceId
                }
            }
            return@map deviceId
        }.first()
    }
}
