/*
 * Keeps the session's auth token, access permissions and a forced-logout flag in a preferences
 * DataStore. Logout goes through the event bus: logout sends a Logout event and asks the
 * navigation dispatcher to open the login screen. The collector started in init runs on
 * GlobalScope, wipes the store on that event and records whether the logout was forced.
 * Permissions are exposed as LiveData that re-emits on each store change, while the token and flag
 * are read as one-shot snapshots.
 */
package com.dradetro.collective.app.api

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.dradetro.collective.app.MainDirections
import com.dradetro.collective.app.data.EventBus
import com.dradetro.collective.app.data.getDataStore
import com.dradetro.collective.app.model.UserPermissions
import com.dradetro.collective.app.ui.NavigationDispatcher
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@Singleton
class SessionManager @Inject constructor(
    @ApplicationContext context: Context,
    private val navigationDispatcher: NavigationDispatcher,
    private val eventBus: EventBus
) {

    companion object {
        private val AUTH_TOKEN = stringPreferencesKey("auth_token")
        private val LAST_LOGOUT_WAS_FORCED = booleanPreferencesKey("last_logout_was_forced")
        private val CAN_ACCESS_CATEGORIES = booleanPreferencesKey("can_access_categories")
        private val CAN_ACCESS_COLLECTIONS = booleanPreferencesKey("can_access_collections")
        private val CAN_ACCESS_PORTALS = booleanPreferencesKey("can_access_portals")
    }

    init {
        eventBus.events.onEach { event ->
            if (event is EventBus.Event.Logout) {
                // Clearing first removes the token and all permissions; setting the flag
                // afterwards keeps it, so after a forced logout only this key remains, set to
                // true.
                dataStore.edit {
                    it.clear()
                    it[LAST_LOGOUT_WAS_FORCED] = event.forced
                }
            }
        }.launchIn(GlobalScope)
    }

    private val dataStore = context.getDataStore()

    val userPermissionsLiveData: LiveData<UserPermissions> = dataStore.data.map {
        // A missing key compares unequal to true, so an empty store, as after logout, gives all
        // three permissions false.
        UserPermissions(
            canAccessCategories = it[CAN_ACCESS_CATEGORIES] == true,
            canAccessCollections = it[CAN_ACCESS_COLLECTIONS] == true,
            canAccessPortals = it[CAN_ACCESS_PORTALS] == true
        )
    }.asLiveData()

    suspend fun setUserPermissions(userPermissions: UserPermissions) {
        Timber.d("UserPermissions set to $userPermissions")

        // One edit writes the three flags together, so userPermissionsLiveData sees them change as
        // a single update.
        dataStore.edit {
            it[CAN_ACCESS_CATEGORIES] = userPermissions.canAccessCategories
            it[CAN_ACCESS_COLLECTIONS] = userPermissions.canAccessCollections
            it[CAN_ACCESS_PORTALS] = userPermissions.canAccessPortals
        }
    }

    suspend fun getAuthToken(): String? {
        // Reads one snapshot; null until setAuthToken runs and again after a logout clears the
        // store.
        return dataStore.data.first()[AUTH_TOKEN]
    }

    suspend fun setAuthToken(authToken: String) {
        dataStore.edit {
            it[AUTH_TOKEN] = authToken
        }
    }

    suspend fun getLastLogoutWasForced(): Boolean {
        return dataStore.data.first()[LAST_LOGOUT_WAS_FORCED] ?: false
    }

    fun logout(forced: Boolean = false) {
        // Blocks the calling thread until the event is sent and the navigation request emitted, so
        // non-suspending code can call logout.
        runBlocking {
            eventBus.send(EventBus.Event.Logout(forced))
            navigationDispatcher.emit(true) {
                it.navigate(MainDirections.startLogin())
            }
        }
    }
}
