/*
 * Holds the signed-in user for the main screen and drives logout. Each network call runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.dradetro.collective.app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.api.AuthService
import com.dradetro.collective.app.api.SessionManager
import com.dradetro.collective.app.api.UserService
import com.dradetro.collective.app.data.AssetUsageRepository
import com.dradetro.collective.app.model.User
import com.dradetro.collective.app.util.extensions.alsoLog
import javax.inject.Inject
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val authService: AuthService,
    private val sessionManager: SessionManager,
    private val userService: UserService,
    private val assetUsageRepository: AssetUsageRepository
):  ViewModel() {

    private val _userLiveData: MutableLiveData<User> = MutableLiveData()
    val userLiveData: LiveData<User> = _userLiveData

    /**
     * Observers of userLiveData get a value only on a successful response. On failure nothing is
     * posted and the stored permissions stay as they were.
     */
    fun fetchUser() {
        viewModelScope.launch {
            userService.getCurrentUser().alsoLog().apply {
                if (this is NetworkResponse.Success) {
                    val user = this.body
                    _userLiveData.postValue(user)
                    sessionManager.setUserPermissions(user.permissions)
                }
            }
            // This runs after the user request, whether or not that request succeeded.
            assetUsageRepository.fetchAssetUsageRestrictions()
        }
    }

    fun logout() {
        viewModelScope.launch {
            authService.logout().alsoLog().apply {
                // A failed logout call leaves the local session untouched.
                if (this is NetworkResponse.Success) sessionManager.logout()
            }
        }
    }
}
