/*
 * Shows the download formats passed in through navigation arguments as buttons in a bottom sheet,
 * and hands the chosen one to the system DownloadManager. A tap stores the format in
 * selectedDownloadFormat, which enqueueDownload later reads, so every path must set it first.
 * Below API 29 the tap first goes through a WRITE_EXTERNAL_STORAGE check, which may show a
 * rationale dialog or send the user to app settings. The enqueue step builds an authorized request
 * on the IO dispatcher and closes the sheet.
 */
package com.dradetro.collective.app.ui.downloadAndShare.download

import android.Manifest
import android.app.DownloadManager
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dradetro.collective.app.R
import com.dradetro.collective.app.api.SessionManager
import com.dradetro.collective.app.data.AssetUsageRepository
import com.dradetro.collective.app.databinding.FragmentBottomSheetDownloadFormatsBinding
import com.dradetro.collective.app.databinding.ViewDownloadFormatBinding
import com.dradetro.collective.app.model.DownloadFormat
import com.dradetro.collective.app.util.StartAppSettingsActivityContract
import com.dradetro.collective.app.util.setDebouncedOnClickListener
import com.dradetro.collective.app.util.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

import timber.log.Timber

@AndroidEntryPoint
class DownloadFormatsBottomSheetFragment :
    Hilt_DownloadFormatsBottomSheetFragment(R.layout.fragment_bottom_sheet_download_formats) {

    private val binding by viewBinding(FragmentBottomSheetDownloadFormatsBinding::bind)
    private val args by navArgs<DownloadFormatsBottomSheetFragmentArgs>()

    @Inject
    lateinit var assetUsageRepository: AssetUsageRepository

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var baseUrl: String

    /**
     * Set on each tap and kept across recreation by onSaveInstanceState, so a permission result
     * that arrives after recreation still knows which format to download.
     */
    private var selectedDownloadFormat: DownloadFormat? = null

    /**
     * Only a granted result continues to the download. A denial leaves the sheet open with no
     * feedback.
     */
    private val requestPermissions =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { permitted ->
            if (permitted) {
                enqueueDownload()
            }
        }

    /**
     * Runs whatever the settings screen returns and asks for the permission again. If the user
     * turned it on in settings, that request is granted and the download starts.
     */
    private val navigateToAppSettings = registerForActivityResult(StartAppSettingsActivityContract()) {
        requestPermissions.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the format chosen before recreation so a pending permission callback can still
        // use it.
        if (savedInstanceState != null) {
            selectedDownloadFormat = savedInstanceState.getParcelable(KEY_SELECTED_DOWNLOAD_FORMAT)
        }

        LayoutInflater.from(requireContext()).apply {

            // Inflates one row per format and attaches it directly to downloadFormatsLayout, so
            // the order of the rows follows the order of the argument array.
            args.downloadFormats.forEach { downloadFormat ->
                val downloadFormatBinding = ViewDownloadFormatBinding.inflate(
                    this, binding.downloadFormatsLayout, true
                )

                downloadFormatBinding.download.text = downloadFormat.displayName
                downloadFormatBinding.download.setDebouncedOnClickListener {
                    selectedDownloadFormat = downloadFormat
                    onDownloadFormatClick()
                }
            }

        }

        binding.cancel.setDebouncedOnClickListener {
            requireDialog().cancel()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_SELECTED_DOWNLOAD_FORMAT, selectedDownloadFormat)
        super.onSaveInstanceState(outState)
    }

    /**
     * On API 29 and above the download is enqueued with no permission check. Below it, a granted
     * permission enqueues at once.
     */
    private fun onDownloadFormatClick() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                enqueueDownload()
            }
            else -> {
                val permissionState = ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                val previouslyDenied = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)

                when {
                    permissionState == PackageManager.PERMISSION_GRANTED -> {
                        enqueueDownload()
                    }
                    // True only when the permission was denied before and the system still allows
                    // asking. In that case an explanation dialog comes first, and its OK button
                    // asks again.
                    previouslyDenied -> {
                        MaterialAlertDialogBuilder(requireContext())
                            .setMessage(R.string.all_permissions_dialog_message_storage)
                            .setPositiveButton(R.string.all_ok) { _, _ ->
                                requestPermissions.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }
                            .setNegativeButton(R.string.all_cancel, null)
                            .show()
                    }
                    else -> {
                        // Reached whenever the permission is missing and no rationale is due. The
                        // dialog offers the app settings screen, and the navigateToAppSettings
                        // callback asks again when the user returns.
                        MaterialAlertDialogBuilder(requireContext())
                            .setMessage(R.string.all_permissions_settings_dialog_message_enable_storage)
                            .setPositiveButton(R.string.all_permissions_settings_dialog_button_open) { dialog, _ ->
                                navigateToAppSettings.launch(Unit)
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.all_cancel, null)
                            .show()
                    }
                }
            }
        }
    }

    private fun enqueueDownload() {
        // Throws if no format was chosen, so this must run only after a row has been tapped.
        val downloadFormat = requireNotNull(selectedDownloadFormat) {
            "Cannot enqueue download while downloadFormat is null."
        }

        // Runs on IO because building the URL and header suspends on repository and session calls.
        lifecycleScope.launch(Dispatchers.IO) {
            val downloadRequest = requestForDownloadFormat(downloadFormat)
            // If the service is unavailable nothing is enqueued, but the sheet is still dismissed.
            ContextCompat.getSystemService(requireContext(), DownloadManager::class.java)
                ?.enqueue(downloadRequest)

            requireDialog().dismiss()
        }
    }

    /**
     * Adds a bearer token header from the session, names and saves the file under the public
     * Downloads directory using the format's filename, and shows a notification while downloading
     * and after it completes.
     */
    private suspend fun requestForDownloadFormat(downloadFormat: DownloadFormat): DownloadManager.Request {
        val selectedFormat = downloadFormat.key
        val uri = buildUri(selectedFormat)

        return DownloadManager.Request(uri)
            .addRequestHeader("Authorization", "Bearer ${sessionManager.getAuthToken()}")
            .setTitle(downloadFormat.filename)
            .setMimeType(downloadFormat.mimeType)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFormat.filename)
    }

    /**
     * Builds the path /assets/{assetId}/download/{key}, with each segment percent-encoded by
     * OkHttp. The intended-use parameters are added only when the current restrictions require
     * them.
     */
    private suspend fun buildUri(selectedFormat: DownloadFormat.Key): Uri {
        val assetId = args.assetId
        val requiresIntendedUse = assetUsageRepository.getCurrentRestrictions().requiresIntendedUse

        // Suspends until the saved intended-use flow emits, then uses only that first value.
        val intendedUseValue = assetUsageRepository.savedIntendedUseValueFlow.first()

        // Only scheme, host and port of the base URL are kept
        val base = baseUrl.toHttpUrl()
        val url = HttpUrl.Builder()
            .scheme(base.scheme)
            .host(base.host)
            .port(base.port)
            .addPathSegment("assets")
            .addPathSegment(assetId)
            .addPathSegment("download")
            .addPathSegment(selectedFormat.toString())
            .apply {
                // With the requirement set and details supported, the query becomes
                // ?intended-use-value=<id>&intended-use-details=<details>. Without details
                // support, only the value parameter is sent.
                if (requiresIntendedUse) {
                    addQueryParameter(
                        "intended-use-value",
                        intendedUseValue.id
                    )
                    if (intendedUseValue.supportsDetails) {
                        addQueryParameter("intended-use-details", intendedUseValue.details)
                    }
                }

            }
            .build()
            .toString()

        Timber.d("Download URL: $url")
        return Uri.parse(url)
    }

    companion object {
        private const val KEY_SELECTED_DOWNLOAD_FORMAT = "key_selected_download_format"
    }
}
