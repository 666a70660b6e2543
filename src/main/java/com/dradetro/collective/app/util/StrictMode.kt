package com.dradetro.collective.app.util

import android.app.Application
import android.os.StrictMode

/**
 * Turns on every StrictMode check for the main thread and the VM. Violations are only logged,
 * never fatal.
 */
fun Application.initStrictMode() {
    StrictMode.setThreadPolicy(
        StrictMode.ThreadPolicy.Builder()
            .detectAll()
            .penaltyLog()
            .build()
    )
    StrictMode.setVmPolicy(
        StrictMode.VmPolicy.Builder()
            .detectAll()
            .penaltyLog()
            .build()
    )
}
