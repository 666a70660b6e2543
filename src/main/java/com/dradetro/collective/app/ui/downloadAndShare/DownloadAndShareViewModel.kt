/*
 * Routes share and download requests for one or more assets, checking the current usage
 * restrictions first. When a EULA, an intended use, or both are required, it sends the user into
 * the agreements graph; otherwise it carries out the action directly. Every public method launches
 * its work in viewModelScope and asks NavigationDispatcher.emit to navigate, rather than
 * navigating itself. Sharing and multi-download read the saved intended use from
 * AssetUsageRepository and pass it to the service. A failed share is reported through shareError.
 */
package com.dradetro.collective.app.ui.downloadAndShare

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.AgreementsGraphArgs
import com.dradetro.collective.app.R
import com.dradetro.collective.app.api.AssetsService
import com.dradetro.collective.app.api.DownloadLinksRequest
import com.dradetro.collective.app.data.AssetUsageRepository
import com.dradetro.collective.app.model.AssetUsageRestrictions
import com.dradetro.collective.app.model.DownloadFormat
import com.dradetro.collective.app.ui.NavigationDispatcher
import com.dradetro.collective.app.ui.downloadAndShare.download.DownloadFormatsBottomSheetFragmentArgs
import com.dradetro.collective.app.ui.downloadAndShare.download.MultiDownloadFragmentArgs
import com.dradetro.collective.app.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class DownloadAndShareViewModel @Inject constructor(
    private val assetsService: AssetsService,
    private val assetUsageRepository: AssetUsageRepository,
    private val navigationDispatcher: NavigationDispatcher
) : ViewModel() {

    /**
     * Posted with Unit whenever assetSharer.share reports failure, so observers learn only that a
     * share failed and get no details.
     */
    private val _shareError = SingleLiveEvent<Unit>()
    val shareError: LiveData<Unit> = _shareError

    /**
     * The agreements graph receives the ids and AgreementsAction.SHARE. With no required
     * agreement, the share starts at once.
     */
    fun performShareOrStartAgreements(assetIds: List<String>, assetSharer: AssetSharer) {
        viewModelScope.launch {
            val restrictions = assetUsageRepository.getCurrentRestrictions()
            val agreementsMode = restrictions.toMode()

            if (agreementsMode != null) {
                navigationDispatcher.emit {
                    it.navigate(
                        R.id.agreementsGraph,
                        AgreementsGraphArgs(
                            assetIds.toTypedArray(),
                            AgreementsAction.SHARE,
                            agreementsMode
                        ).toBundle()
                    )
                }
            } else {
                performShare(assetIds, assetSharer)
            }
        }
    }

    /**
     * A single-asset shortcut that wraps the id in a one-element list.
     */
    fun performShareOrStartAgreements(assetId: String, assetSharer: AssetSharer) {
        performShareOrStartAgreements(listOf(assetId), assetSharer)
    }

    /**
     * onComplete runs after every share attempt, whether it succeeded or failed, and after any
     * error has been posted.
     */
    fun performShare(
        assetIds: List<String>,
        assetSharer: AssetSharer,
        onComplete: () -> Unit = {}
    ) {
        viewModelScope.launch {
            // first() suspends until the flow emits one value, then stops collecting, so the share
            // uses a single snapshot of the saved intended use.
            val savedIntendedUse = assetUsageRepository.savedIntendedUseValueFlow.first()
            val success = assetSharer.share(assetsService, assetIds, savedIntendedUse)
            // postValue can be called from any thread.
            if (!success) _shareError.postValue(Unit)
            onComplete()
        }
    }

    /**
     * Unlike performDownloadOrStartAgreements, this path also puts the chosen download formats
     * into AgreementsGraphArgs.
     */
    fun navigateToDownloadOrStartAgreements(
        assetId: String,
        downloadFormats: List<DownloadFormat>
    ) {
        viewModelScope.launch {
            val restrictions = assetUsageRepository.getCurrentRestrictions()
            val agreementsMode = restrictions.toMode()

            if (agreementsMode != null) {
                navigationDispatcher.emit {
                    it.navigate(
                        R.id.agreementsGraph,
                        AgreementsGraphArgs(
                            listOf(assetId).toTypedArray(),
                            AgreementsAction.DOWNLOAD,
                            agreementsMode,
                            downloadFormats.toTypedArray()
                        ).toBundle()
                    )
                }
            } else {
                navigateToDownload(assetId, downloadFormats)
            }
        }
    }

    /**
     * Opens the format bottom sheet with no restriction check. navigateToDownloadOrStartAgreements
     * is the entry point that checks restrictions first.
     */
    fun navigateToDownload(assetId: String, downloadFormats: List<DownloadFormat>) {
        viewModelScope.launch {
            navigationDispatcher.emit {
                it.navigate(
                    R.id.downloadFormatsBottomSheetFragment,
                    DownloadFormatsBottomSheetFragmentArgs(assetId, downloadFormats.toTypedArray()).toBundle()
                )
            }
        }
    }

    fun performDownloadOrStartAgreements(assetIds: List<String>) {
        viewModelScope.launch {
            val restrictions = assetUsageRepository.getCurrentRestrictions()
            val agreementsMode = restrictions.toMode()

            if (agreementsMode != null) {
                navigationDispatcher.emit {
                    it.navigate(
                        R.id.agreementsGraph,
                        AgreementsGraphArgs(
                            assetIds.toTypedArray(),
                            AgreementsAction.DOWNLOAD,
                            agreementsMode
                        ).toBundle()
                    )
                }
            } else {
                navigateToMultiDownload(assetIds)
            }
        }
    }

    fun navigateToMultiDownload(assetIds: List<String>) {
        viewModelScope.launch {
            // The intended-use id and details are taken from the saved value and may be null in
            // the request.
            val savedIntendedUse = assetUsageRepository.savedIntendedUseValueFlow.first()
            val request = DownloadLinksRequest(
                assetIds,
                savedIntendedUse.getIdOrNull(),
                savedIntendedUse.getDetailsOrNull()
            )

            // Download links for all ids are fetched in one request before any navigation happens.
            val response = assetsService.getDownloadLinks(request)
            if (response is NetworkResponse.Success) {
                val links = response.body.downloadLinks

                navigationDispatcher.emit {
                    it.navigate(
                        R.id.multiDownloadFragment,
                        MultiDownloadFragmentArgs(links.toTypedArray()).toBundle()
                    )
                }
            } else {
                // Any non-success response only logs, so no navigation happens and the user is not
                // notified.
                Timber.d("some error getting download links")
            }
        }
    }

    /**
     * For example, requiresEula=true with requiresIntendedUse=false gives EULA, and both false
     * gives null, which callers treat as needing no agreements. BOTH is tested first because
     * either single-flag branch would also match that case.
     */
    private fun AssetUsageRestrictions.toMode() = when {
        requiresEula && requiresIntendedUse -> AgreementsMode.BOTH
        requiresEula -> AgreementsMode.EULA
        requiresIntendedUse -> AgreementsMode.INTENDED_USE
        else -> null
    }
}
