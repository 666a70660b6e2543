package com.dradetro.collective.app.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.dradetro.collective.app.model.SavedIntendedUseValue

private const val PREFERENCES_FILE_NAME = "app_preferences"
private const val INTENDED_USE_FILE_NAME = "saved_intended_use_value.pb"

/**
 * The delegates create their store once, on the application context, and hand the same instance
 * to every caller: DataStore allows only one active instance per file in a process.
 */
private val Context.preferencesStore: DataStore<Preferences> by preferencesDataStore(
    name = PREFERENCES_FILE_NAME
)

private val Context.intendedUseStore: DataStore<SavedIntendedUseValue> by dataStore(
    fileName = INTENDED_USE_FILE_NAME,
    serializer = SavedIntendedUseValueSerializer
)

/**
 * The app's shared preferences store; every key of the app lives in this one file.
 */
internal fun Context.getDataStore(): DataStore<Preferences> = preferencesStore

/**
 * Holds the last chosen intended use; reads the default instance until one has been saved.
 */
internal fun Context.getIntendedUseDataStore(): DataStore<SavedIntendedUseValue> = intendedUseStore
