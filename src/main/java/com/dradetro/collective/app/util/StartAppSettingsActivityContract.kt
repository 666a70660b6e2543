package com.dradetro.collective.app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens this app's page in the system settings, e.g. so the user can grant a permission that was
 * denied for good. The settings screen returns no result; the callback only tells that the user
 * came back.
 */
class StartAppSettingsActivityContract : ActivityResultContract<Unit, Unit>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
