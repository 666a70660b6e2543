/*
 * Drives a device-pairing login. refreshAccessCode asks the auth service for an access code tied
 * to the stored device id and posts it into the view state. Meanwhile, a loop started in init
 * keeps exchanging the current code for an auth token. When that succeeds, the token and, if
 * fetched, the user's permissions go into the session manager, and navigation finishes the login.
 * Failed code requests surface as error events.
 */
package com.dradetro.collective.app.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.api.AccessCodeRequest
import com.dradetro.collective.app.api.AuthService
import com.dradetro.collective.app.api.AuthTokenRequest
import com.dradetro.collective.app.api.SessionManager
import com.dradetro.collective.app.api.UserService
import com.dradetro.collective.app.LoginDirections
import com.dradetro.collective.app.R
import com.dradetro.collective.app.ui.NavigationDispatcher
import com.dradetro.collective.app.util.SingleLiveEvent
import com.dradetro.collective.app.util.extensions.alsoLog
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AccessCodeViewModel @Inject constructor(
    private val navigationDispatcher: NavigationDispatcher,
    private val deviceIdStore: DeviceIdStore,
    private val authService: AuthService,
    private val userService: UserService,
    private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * The polling loop reads its code from here, so posting a new state is the only way the loop
     * switches to a different code.
     */
    private val _viewState = MutableLiveData<AccessCodeViewState>()
    val viewState: LiveData<AccessCodeViewState> = _viewState

    /**
     * Carries string resource ids of messages to show, posted when an access code request fails.
     */
    val errorEvents = SingleLiveEvent<Int>()

    /**
     * The loop is launched before the initial state is posted. postValue applies later on the main
     * thread and the loop first waits two seconds, so the loop first sees the null-code state and
     * skips until a code arrives.
     */
    init {
        // Poll every two seconds until a token is stored or the ViewModel scope is cancelled
        viewModelScope.launch {
            while (true) {
                // The wait comes before each check, so the first token request happens at least
                // two seconds after creation, and failures retry at the same pace.
                delay(2000)
                // Check if we have an access code available
                val accessCode = _viewState.value?.accessCode
                // If we have an accessCode, we use it to generate and store
                // an authtoken for future API calls
                if (accessCode != null) {
                    // Uses the same device id as refreshAccessCode, so both requests name this
                    // device.
                    val deviceId = deviceIdStore.getDeviceId()
                    val response = authService.generateAuthToken(
                        AuthTokenRequest(deviceId, accessCode)
                    ).alsoLog(true)
                    when (response) {
                        is NetworkResponse.Success -> {
                            // Store the authtoken and fetch user permissions
                            sessionManager.setAuthToken(response.body.authToken)
                            val userResponse = userService.getCurrentUser().alsoLog()
                            // A failed user lookup is not retried; login still finishes, just
                            // without stored permissions.
                            if (userResponse is NetworkResponse.Success) {
                                sessionManager.setUserPermissions(userResponse.body.permissions)
                            }
                            // Finish the login flow
                            navigationDispatcher.emit(true) { navController ->
                                navController.navigate(LoginDirections.finishLogin())
                            }
                            // Signed in: polling ends here
                            return@launch
                        }
                        is NetworkResponse.ServerError -> Unit // Ignore error and reattempt
                        is NetworkResponse.NetworkError -> Unit // Ignore error and reattempt
                        is NetworkResponse.UnknownError -> Unit // Ignore error and reattempt
                    }
                }
            }
        }
        // Setup initial page state
        _viewState.postValue(AccessCodeViewState(accessCode = null, validForSeconds = null))
    }

    /**
     * Requests a fresh code for this device; if a code is posted one second after a check, the
     * loop tries it about one second later.
     */
    fun refreshAccessCode() {
        viewModelScope.launch {
            val deviceId = deviceIdStore.getDeviceId()
            val response = authService.generateAccessCode(AccessCodeRequest(deviceId))
                .alsoLog()
            when (response) {
                is NetworkResponse.Success -> {
                    // validForSeconds only travels to the view; the loop keeps sending the current
                    // code until this method replaces it.
                    _viewState.postValue(
                        AccessCodeViewState(
                            accessCode = response.body.accessCode,
                            validForSeconds = response.body.validForSeconds
                        )
                    )
                }
                else -> {
                    // Server, network and unknown errors all show the same message and leave the
                    // current code in place.
                    errorEvents.postValue(R.string.welcome_error_access_code)
                }
            }
        }
    }
}
