package com.dradetro.collective.app.ui.downloadAndShare

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.dradetro.collective.app.AgreementsGraphArgs
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.FragmentBottomSheetAgreementsBinding
import com.dradetro.collective.app.model.SavedIntendedUseValue
import com.dradetro.collective.app.ui.NavigationDispatcher
import com.dradetro.collective.app.util.setDebouncedOnClickListener
import com.dradetro.collective.app.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Provides the UI for the agreements that users may need to accept before they are allowed to
 * perform an action on an asset.
 */
@AndroidEntryPoint
class AgreementsBottomSheetFragment :
    Hilt_AgreementsBottomSheetFragment(R.layout.fragment_bottom_sheet_agreements) {

    private val binding by viewBinding(FragmentBottomSheetAgreementsBinding::bind)

    private val viewModel: AgreementsViewModel by viewModels()

    /**
     * This is scoped to the search navigation graph rather than this sheet, so the download or
     * share request still reaches that view model after the sheet is removed.
     */
    private val downloadAndShareViewModel by navGraphViewModels<DownloadAndShareViewModel>(R.id.searchGraph) {
        defaultViewModelProviderFactory
    }

    private val args by navArgs<AgreementsGraphArgs>()

    @Inject
    lateinit var navigationDispatcher: NavigationDispatcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inflate the default title value
        val titleRes = when (args.mode) {
            AgreementsMode.EULA -> R.string.asset_agreements_title_eula
            AgreementsMode.INTENDED_USE -> R.string.asset_agreements_title_intended_use
            AgreementsMode.BOTH -> R.string.asset_agreements_title_both
        }
        binding.agreementsTitle.setText(titleRes)

        binding.closeAgreements.setDebouncedOnClickListener { dismiss() }

        // If there is an eula to be agreed to, make the action button more descriptive
        val actionRes = if (args.mode.isEula) {
            when (args.action) {
                AgreementsAction.DOWNLOAD -> R.string.asset_agreements_button_action_download_agree
                AgreementsAction.SHARE -> R.string.asset_agreements_button_action_share_agree
            }
        } else {
            when (args.action) {
                AgreementsAction.DOWNLOAD -> R.string.asset_agreements_button_action_download
                AgreementsAction.SHARE -> R.string.asset_agreements_button_action_share
            }
        }
        binding.actionButton.setText(actionRes)

        // If there is an intended use to be set, show the selection
        binding.intendedUseSelectionGroup.isVisible = args.mode.isIntendedUse
        binding.intendedUseSelectionGroup.setOnClickListener {
            // Navigation is deferred until the view is resumed and is sent through the dispatcher
            // rather than this fragment's controller.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                navigationDispatcher.emit { navController ->
                    navController.navigate(
                        AgreementsBottomSheetFragmentDirections.actionAgreementsBottomSheetFragmentToIntendedUseFragment()
                    )
                }
            }
        }

        // Only show the EULA link when there is an EULA to accept; its text depends on the action
        binding.eula.isGone = args.mode.isEula.not()
        binding.eula.setText(
            when (args.action) {
                AgreementsAction.DOWNLOAD -> R.string.asset_agreements_eula_download
                AgreementsAction.SHARE -> R.string.asset_agreements_eula_share
            }
        )

        // Open the EULA when tapped
        binding.eula.setDebouncedOnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                navigationDispatcher.emit { navController ->
                    navController.navigate(
                        AgreementsBottomSheetFragmentDirections.actionAgreementsBottomSheetFragmentToEulaFragment()
                    )
                }
            }
        }

        // Reflect the selected intended use in the label and action button
        if (args.mode.isIntendedUse) {
            viewModel.currentSavedIntendedUseValue.observe(viewLifecycleOwner) { intendedUse ->
                if (intendedUse == SavedIntendedUseValue.getDefaultInstance()) {
                    binding.intendedUseSelectionLabel.setText(
                        R.string.asset_agreements_select_intended_use_default
                    )
                    binding.actionButton.isEnabled = false
                } else {
                    binding.intendedUseSelectionLabel.text =
                        if (intendedUse.supportsDetails && !intendedUse.details.isNullOrBlank()) {
                            getString(
                                R.string.asset_agreements_intended_use_display_other,
                                intendedUse.displayName,
                                intendedUse.details
                            )
                        } else {
                            intendedUse.displayName
                        }
                    binding.actionButton.isEnabled = true
                }
            }
        }

        binding.actionButton.setDebouncedOnClickListener {
            when (args.action) {
                AgreementsAction.DOWNLOAD -> {
                    // Remove the bottom sheet first: the single download navigates at once, and
                    // going up afterwards would remove the format sheet instead.
                    findNavController().navigateUp()

                    // See if we can get download formats provided
                    val formats = args.downloadFormats

                    // If we have one asset ID and download formats, attempt download
                    if (args.assetIds.count() == 1 && formats != null) {
                        downloadAndShareViewModel.navigateToDownload(args.assetIds.first(), formats.toList())
                    } else {

                        // Fallback to multi-downloader
                        downloadAndShareViewModel.navigateToMultiDownload(args.assetIds.toList())
                    }
                }
                AgreementsAction.SHARE -> {
                    val sharer = AssetSharer(requireActivity())
                    // Unlike download, the sheet closes only from the completion callback, so it
                    // stays open while the share is carried out.
                    downloadAndShareViewModel.performShare(args.assetIds.toList(), sharer) {
                        dismiss()
                    }
                }
            }
        }
    }
}
