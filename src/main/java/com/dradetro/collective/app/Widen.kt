/*
 * Application class set up by Hilt: at startup it turns on strict mode, then listens to the event
 * bus for as long as the injected scope lives and clears the Crashlytics user id on each Logout
 * event.
 */
package com.dradetro.collective.app

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dradetro.collective.app.data.EventBus
import com.dradetro.collective.app.util.initStrictMode
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltAndroidApp
class Widen : Hilt_Widen() {

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var externalScope: CoroutineScope

    override fun onCreate() {
        // Hilt injects eventBus and externalScope during super.onCreate, so they must not be
        // touched before this call.
        super.onCreate()
        initStrictMode()
        initTimber()
        // Clear the Crashlytics user id once the user logs out
        eventBus.events
            .onEach { event ->
                if (event is EventBus.Event.Logout) {
                    FirebaseCrashlytics.getInstance().setUserId("")
                }
            }
            .launchIn(externalScope)
    }

    private fun initTimber() {
    }
}
