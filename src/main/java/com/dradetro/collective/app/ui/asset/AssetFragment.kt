/*
 * Shows one asset's detail screen as a single list: a header row with the audio preview player and
 * action buttons, followed by metadata rows. The fragment observes the asset view model's state
 * and builds the header and metadata adapters when the asset loads. Audio playback state lives in
 * a PlayerManager that is created in onCreate, before any view exists, and is restored from the
 * saved bundle. After the observers are set up, the asset is fetched. Results that other
 * destinations leave in this fragment's back-stack saved state trigger confirmation dialogs
 * followed by a refetch.
 */
package com.dradetro.collective.app.ui.asset

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.FragmentAssetBinding
import com.dradetro.collective.app.databinding.ItemAssetHeaderBinding
import com.dradetro.collective.app.model.Asset
import com.dradetro.collective.app.model.Metadata
import com.dradetro.collective.app.ui.downloadAndShare.AssetSharer
import com.dradetro.collective.app.ui.downloadAndShare.DownloadAndShareViewModel
import com.dradetro.collective.app.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import okhttp3.OkHttpClient
import timber.log.Timber

@AndroidEntryPoint
class AssetFragment : Hilt_AssetFragment(R.layout.fragment_asset) {

    /**
     * The two public keys are read from this fragment's own back-stack entry savedStateHandle; a
     * non-null String stored under either one triggers a dialog.
     */
    companion object {
        const val KEY_CREATED_COLLECTION = "key_create_collection"
        const val KEY_ADDED_TO_COLLECTION = "key_added_to_collection"
        private const val KEY_PLAYER_MANAGER_STATE = "key_player_manager_state"
    }

    /**
     * Assigned in onCreate and read again in onSaveInstanceState, so it must not be touched before
     * onCreate runs.
     */
    private lateinit var playerManager: PlayerManager
    @Inject lateinit var okHttpClient: OkHttpClient

    private val binding: FragmentAssetBinding by viewBinding(FragmentAssetBinding::bind)

    /**
     * Scoped to the assetGraph navigation graph, so destinations inside that graph share this
     * instance while the graph stays on the back stack.
     */
    internal val viewModel by navGraphViewModels<AssetViewModel>(R.id.assetGraph) {
        defaultViewModelProviderFactory
    }

    /**
     * Scoped to searchGraph, so this fragment only works while searchGraph is on the back stack;
     * otherwise the delegate throws on first access.
     */
    private val downloadAndShareViewModel by navGraphViewModels<DownloadAndShareViewModel>(R.id.searchGraph) {
        defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null on a first creation, and PlayerManager receives that null.
        val playerManagerState = savedInstanceState?.getBundle(KEY_PLAYER_MANAGER_STATE)
        playerManager = PlayerManager(requireContext(), okHttpClient, null, false, playerManagerState)
        // The observer is tied to the fragment lifecycle, not the view lifecycle, so the player
        // outlives view recreation.
        lifecycle.addObserver(playerManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.assetRecycler.layoutManager = layoutManager
        binding.assetRecycler.addItemDecoration(
            DividerItemDecoration(requireContext(), layoutManager.orientation)
        )

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, which
        // avoids touching a stale binding.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->

            binding.assetLoading.isVisible = state is AssetViewState.Loading

            // A Loading state only toggles the spinner; states other than Success and Error change
            // nothing else.
            when {
                state is AssetViewState.Success -> {
                    displayAsset(state.asset)
                }
                state is AssetViewState.Error -> {
                    createSnackbar(R.string.all_network_error)
                        .setAction(R.string.all_retry) {
                            viewModel.fetchAsset()
                        }
                        .show()
                }
            }
        }

        downloadAndShareViewModel.shareError.observe(viewLifecycleOwner) {
            createSnackbar(R.string.asset_share_error).show()
        }

        setupAddedToCollectionObserver()
        setupCreatedCollectionObserver()
        // This runs on every view creation, including a return from the back stack, so the asset
        // is reloaded each time.
        viewModel.fetchAsset()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This bundle is what onCreate later reads back under the same key.
        outState.putBundle(KEY_PLAYER_MANAGER_STATE, playerManager.savedInstanceState)
    }

    /**
     * This runs on each Success state and replaces the whole adapter, so the header view is
     * inflated again each time.
     */
    private fun displayAsset(asset: Asset) {
        val headerView = layoutInflater.inflate(R.layout.item_asset_header, binding.assetRecycler, false)
        val headerBinding = ItemAssetHeaderBinding.bind(headerView)
        // A timeout of 0 keeps the player controls visible instead of auto-hiding them.
        headerBinding.audioPlayerView.setShowTimeoutMs(0)

        // The lambdas are passed by position: download, add to collection, share, video, then
        // collections.
        val headerAdapter = AssetHeaderAdapter(
            asset,
            headerView,
            { downloadAndShareViewModel.navigateToDownloadOrStartAgreements(asset.id, asset.downloadFormats.orEmpty()) },
            { viewModel.onAddToCollectionClick() },
            {
                // A new sharer is built per click from the activity that is current at that
                // moment.
                val assetSharer = AssetSharer(requireActivity())
                downloadAndShareViewModel.performShareOrStartAgreements(asset.id, assetSharer)
            },
            { viewModel.onVideoClick() },
            { viewModel.onCollectionsClick() }
        )

        // Only the "mp3" preview is played; if the map or that key is missing, no player is
        // attached.
        asset.audioPreviews?.get("mp3")?.let {
            playerManager.url = it
            // Each emitted player is bound to the view; a null emission detaches the view from the
            // player.
            playerManager.playerLiveData.observe(viewLifecycleOwner) { player ->
                headerBinding.audioPlayerView.player = player
                player?.let {
                    it.addListener(object : Player.Listener {
                        override fun onPlayerError(error: PlaybackException) {
                            super.onPlayerError(error)
                            Timber.d(error)
                            createSnackbar(R.string.audio_player_error).show()
                        }
                    })
                }
            }
        }

        val metadataList: List<Metadata> = buildMetadataList(asset)
        val detailedMetadataAdapter = AssetMetadataAdapter(metadataList)
        binding.assetRecycler.adapter = ConcatAdapter(headerAdapter, detailedMetadataAdapter)
    }

    private fun buildMetadataList(asset: Asset): List<Metadata> {
        // For example, a date of 7 March 2021 is formatted as "03/07/2021".
        val dateFormat = DateTimeFormatter.ofPattern("MM/dd/yyyy")

        val metadataList = mutableListOf<Metadata>()
        // The asset's own entries come first, followed by the release date and then the expiration
        // date when they are present.
        metadataList.addAll(asset.metadata)

        asset.releaseDate?.let {
            metadataList.add(Metadata(getString(R.string.asset_release_date_label), listOf(dateFormat.format(it))))
        }

        asset.expirationDate?.let {
            metadataList.add(Metadata(getString(R.string.asset_expiration_date_label), listOf(dateFormat.format(it))))
        }

        // Entries with no values are dropped, including any from asset.metadata.
        return metadataList.filter {
            it.values.isNotEmpty()
        }
    }

    private fun setupAddedToCollectionObserver() {
        // getBackStackEntry throws if assetFragment is not on the back stack.
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.assetFragment)
        val nbsEntrySavedState = navBackStackEntry.savedStateHandle
        val collectionNameLiveData = nbsEntrySavedState.getLiveData<String?>(KEY_ADDED_TO_COLLECTION, null)

        // Each source updates only its half of the pair and keeps the other half, so the dialog
        // can show the filename next to the collection name.
        val combinedLiveData = MediatorLiveData<Pair<String?, String?>>()
        combinedLiveData.addSource(viewModel.viewState) { newState ->
            combinedLiveData.value =
                Pair((newState as? AssetViewState.Success)?.asset?.filename, combinedLiveData.value?.second)
        }

        combinedLiveData.addSource(collectionNameLiveData) { collectionName ->
            combinedLiveData.value = Pair(combinedLiveData.value?.first, collectionName)
        }

        combinedLiveData.observe(viewLifecycleOwner) { (filename, collectionName) ->
            if (collectionName != null) {
                // Resetting the key to null first stops the same result from showing again; the
                // resulting null emission is ignored by the check above.
                nbsEntrySavedState.set(KEY_ADDED_TO_COLLECTION, null)
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.asset_collections_add_dialog_success_title)
                    .setMessage(
                        getString(R.string.asset_collections_add_dialog_success_message, filename, collectionName)
                    )
                    .setPositiveButton(R.string.all_ok, null)
                    .show()

                // The asset is reloaded after the collection change.
                viewModel.fetchAsset()
            }
        }
    }

    private fun setupCreatedCollectionObserver() {
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.assetFragment)
        val nbsEntrySavedState = navBackStackEntry.savedStateHandle
        val collectionNameLiveData = nbsEntrySavedState.getLiveData<String?>(KEY_CREATED_COLLECTION, null)

        // This has a single source, so unlike the added-to-collection case, no filename is
        // combined in.
        collectionNameLiveData.observe(viewLifecycleOwner) { collectionName ->
            if (collectionName != null) {
                // The key is cleared here for the same reason as in the added-to-collection
                // observer, so the dialog appears only once per result.
                nbsEntrySavedState.set(KEY_CREATED_COLLECTION, null)
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(getString(R.string.asset_collections_new_dialog_success_message, collectionName))
                    .setPositiveButton(R.string.all_ok, null)
                    .show()

                viewModel.fetchAsset()
            }
        }
    }
}
