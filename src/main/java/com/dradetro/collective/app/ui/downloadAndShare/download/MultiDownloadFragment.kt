/*
 * Enqueues one DownloadManager request per download link from the navigation arguments. Each
 * request is authorised with the session's bearer token and saved into the public Downloads
 * directory, and the fragment's dialog is dismissed afterwards. Before Android Q it first needs
 * WRITE_EXTERNAL_STORAGE: if that is granted it enqueues at once; in the rationale case it
 * explains before asking; in any other case it offers the app settings screen. The
 * returningFromSettings flag, saved across recreation, stops onStart from rerunning this flow
 * after the user comes back from settings, because the settings result callback asks for the
 * permission itself. Denial or cancellation dismisses the dialog without downloading.
 */
package com.dradetro.collective.app.ui.downloadAndShare.download

import android.Manifest
import android.app.DownloadManager
import android.app.DownloadManager.Request
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Environment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat.checkSelfPermission
import androidx.core.content.ContextCompat.getSystemService
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dradetro.collective.app.R
import com.dradetro.collective.app.api.SessionManager
import com.dradetro.collective.app.model.DownloadLink
import com.dradetro.collective.app.util.StartAppSettingsActivityContract
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MultiDownloadFragment : Hilt_MultiDownloadFragment() {

    private val args: MultiDownloadFragmentArgs by navArgs()

    @Inject lateinit var sessionManager: SessionManager

    /**
     * Set when the user is sent to app settings; while it is true, onStart skips the permission
     * flow so that only the settings result continues it.
     */
    private var returningFromSettings = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring the flag means a recreated fragment that was waiting on settings does not show
        // the permission dialogs again.
        returningFromSettings =
            savedInstanceState?.getBoolean(KEY_RETURNING_FROM_SETTINGS, false) ?: false
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, including the return from settings, so
        // this guard keeps a second permission flow from starting.
        if (!returningFromSettings) {
            requestPermissionsOrEnqueueDownloads()
        }
        with(requireDialog()) {
            // Removes the dim behind the dialog; the attributes are assigned back on the next line
            // because editing the returned LayoutParams alone does not apply them to the window.
            window?.attributes?.dimAmount = 0f
            window?.attributes = window?.attributes
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_RETURNING_FROM_SETTINGS, returningFromSettings)
        super.onSaveInstanceState(outState)
    }

    /**
     * Registered as a field initialiser so registration happens before the fragment is created,
     * which the Activity Result API requires; a denial closes this fragment's dialog without
     * downloading.
     */
    private val requestPermissions =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                enqueueDownloads()
            } else {
                requireDialog().dismiss()
            }
        }

    private val navigateToAppSettings =
        registerForActivityResult(StartAppSettingsActivityContract()) {
            requestPermissions.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    private fun requestPermissionsOrEnqueueDownloads() {
        // On Q and later no storage permission is checked or requested; the downloads are enqueued
        // at once.
        if (VERSION.SDK_INT >= VERSION_CODES.Q) {
            enqueueDownloads()
        } else {
            val permissionStatus =
                checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val showRequestPermissionRationale =
                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                enqueueDownloads()
            } else if (showRequestPermissionRationale) {
                // Captured by both listeners: OK sets it before the dialog closes, so the dismiss
                // listener can tell OK apart from Cancel or back.
                var permissionRequested = false
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.all_permissions_dialog_message_storage)
                    .setPositiveButton(R.string.all_ok) { _, _ ->
                        permissionRequested = true
                        requestPermissions.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                    .setNegativeButton(R.string.all_cancel, null)
                    .setOnDismissListener {
                        // Unless the permission was requested, this fragment's dialog closes too;
                        // else the permission result closes it.
                        if (!permissionRequested) requireDialog().dismiss()
                    }
                    .show()
            } else {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.all_permissions_settings_dialog_message_enable_storage)
                    .setPositiveButton(R.string.all_permissions_settings_dialog_button_open) { di, _ ->
                        returningFromSettings = true
                        navigateToAppSettings.launch(Unit)
                        di.dismiss()
                    }
                    .setNegativeButton(R.string.all_cancel, null)
                    .setOnDismissListener {
                        // The settings result must still reach this fragment
                        if (!returningFromSettings) requireDialog().dismiss()
                    }
                    .show()
            }
        }
    }

    private fun enqueueDownloads() {
        // The requests are built and enqueued on the IO dispatcher rather than on the main thread.
        lifecycleScope.launch(IO) {
            val downloadManager = getSystemService(requireContext(), DownloadManager::class.java)
            // With no token this throws IllegalArgumentException carrying the message below,
            // ending the coroutine before any request is queued.
            val authToken = requireNotNull(sessionManager.getAuthToken()) {
                "Cannot download files when authToken is null"
            }
            args.downloadLinks.forEach { downloadLink ->
                val request = requestForDownloadLink(downloadLink, authToken)
                // If the DownloadManager service lookup returned null, no request is enqueued; the
                // ids that enqueue returns are not kept, so three links mean three separate
                // downloads that are not tracked here.
                downloadManager?.enqueue(request)
            }
            // Dismissal waits until the lifecycle reaches RESUMED, so it is not attempted while
            // the fragment is only started or paused, for example behind the system permission
            // prompt.
            lifecycleScope.launchWhenResumed {
                requireDialog().dismiss()
            }
        }
    }

    private fun requestForDownloadLink(
        downloadLink: DownloadLink,
        authToken: String
    ): Request {
        // Each request sends the token as a Bearer Authorization header and shows a notification
        // while running and after completion. The link's filename is used as the notification
        // title and as the file name in the public Downloads directory.
        val uri = Uri.parse(downloadLink.uri)
        return Request(uri)
            .addRequestHeader("Authorization", "Bearer $authToken")
            .setTitle(downloadLink.filename)
            .setMimeType(downloadLink.mimeType)
            .setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                downloadLink.filename
            )
    }

    companion object {
        /**
         * Bundle key for the returningFromSettings flag in savedInstanceState.
         */
        private const val KEY_RETURNING_FROM_SETTINGS = "key_returning_from_settings"
    }
}
