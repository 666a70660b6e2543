package com.dradetro.collective.app.data

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * In-memory event bus that allows clients to send and receive [Event] instances asynchronously
 */
@Singleton
class EventBus @Inject constructor() {
    /**
     * With no replay or buffer, events sent while nothing collects are dropped.
     */
    private val _events = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = _events.asSharedFlow()

    suspend fun send(event: Event) {
        // Suspends until every current collector has taken the event.
        _events.emit(event)
    }

    sealed class Event {
        data class Logout(val forced: Boolean) : Event()
    }
}
