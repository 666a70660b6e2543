package com.dradetro.collective.app.ui

import androidx.navigation.NavController
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Exposes a flow that other classes can collect from to receive navigation actions.
 */
@Singleton
class NavigationDispatcher @Inject constructor() {

    /**
     * Each event pairs a navigation action with a finish flag.
     */
    private val navigationEvents = Channel<Pair<(NavController) -> Unit, Boolean>>(Channel.BUFFERED)
    /**
     * receiveAsFlow delivers each command to exactly one collector, never to all of them.
     */
    val navigationCommands: Flow<Pair<(NavController) -> Unit, Boolean>> = navigationEvents.receiveAsFlow()

    suspend fun emit(navigationCommand: (NavController) -> Unit) {
        // Defaults finish to false.
        emit(false, navigationCommand)
    }

    /**
     * Dispatches navigation events to the collectors of [navigationCommands].
     */
    suspend fun emit(finish: Boolean, navigationCommand: (NavController) -> Unit) {
        // Suspends while the buffer is full instead of dropping commands.
        navigationEvents.send(navigationCommand to finish)
    }
}
