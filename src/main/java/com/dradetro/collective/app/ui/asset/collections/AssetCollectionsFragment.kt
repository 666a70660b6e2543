/*
 * Shows the collections an asset belongs to as a divided list, and lets the user remove the asset
 * from one after a confirmation dialog. It reads the asset from a view model shared across the
 * asset navigation graph. Toolbar Edit and Done items switch the adapter's edit mode. Each Success
 * state refills the list, and each remove error shows a snackbar.
 */
package com.dradetro.collective.app.ui.asset.collections

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.FragmentAssetCollectionsBinding
import com.dradetro.collective.app.ui.asset.AssetViewModel
import com.dradetro.collective.app.ui.asset.AssetViewState
import com.dradetro.collective.app.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AssetCollectionsFragment : Hilt_AssetCollectionsFragment(R.layout.fragment_asset_collections) {
    private val binding by viewBinding(FragmentAssetCollectionsBinding::bind)

    /**
     * Scoped to the assetGraph navigation graph, so every fragment in that graph sees the same
     * instance and asset state.
     */
    private val viewModel: AssetViewModel by navGraphViewModels(R.id.assetGraph)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.asset_collections_title))

        val layoutManager = LinearLayoutManager(requireContext())
        binding.assetCollectionsRecycler.layoutManager = layoutManager

        val dividerItemDecoration = DividerItemDecoration(requireContext(), layoutManager.orientation)
        binding.assetCollectionsRecycler.addItemDecoration(dividerItemDecoration)

        // The first callback forwards row taps to the view model. The second asks for confirmation
        // before a removal.
        val adapter = AssetCollectionsAdapter(
            viewModel::onCollectionClick,
            { collection ->
                val state = viewModel.viewState.value

                // Removal is only offered once the asset has loaded
                if (state is AssetViewState.Success) {
                    // The filename and the collection title fill the placeholders in the dialog
                    // message.
                    val assetFilename = state.asset.filename

                    // Cancel has a null listener, so it only dismisses the dialog. Only the
                    // positive button calls onRemoveCollectionClick.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.asset_collections_remove_dialog_title)
                        .setMessage(getString(R.string.asset_collections_remove_dialog_message, assetFilename, collection.title))
                        .setNegativeButton(R.string.all_cancel, null)
                        .setPositiveButton(R.string.all_remove) { _, _ ->
                            viewModel.onRemoveCollectionClick(collection)
                        }
                        .show()
                }
            }
        )

        mainToolbar.apply {
            inflateMenu(R.menu.asset_collections)
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    // Edit and Done swap visibility so that only one of them shows at a time.
                    // Tapping Edit turns edit mode on, hides Edit and shows Done, and Done
                    // reverses this.
                    R.id.edit -> {
                        adapter.editMode = true
                        menuItem.isVisible = false
                        menu.findItem(R.id.done).isVisible = true
                        true
                    }
                    R.id.done -> {
                        adapter.editMode = false
                        menuItem.isVisible = false
                        menu.findItem(R.id.edit).isVisible = true
                        true
                    }
                    else -> false
                }
            }
        }

        binding.assetCollectionsRecycler.adapter = adapter

        // Loading and Error leave the list and empty text as they were, so a reload keeps the last
        // shown collections.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AssetViewState.Loading -> {
                }
                is AssetViewState.Success -> {
                    val collections = state.asset.collections

                    adapter.submitList(collections)

                    // The list and the empty-state text never show together: with 0 collections
                    // the recycler is hidden and the text is shown, and with 3 the opposite.
                    binding.assetCollectionsRecycler.isVisible = collections.isNotEmpty()
                    binding.noAssetCollectionsText.isVisible = collections.isEmpty()
                }
                is AssetViewState.Error -> {
                }
            }
        }

        // The emitted value is ignored, and each emission shows the same generic network-error
        // snackbar.
        viewModel.removeError.observe(viewLifecycleOwner) {
            createSnackbar(R.string.all_network_error).show()
        }
    }

    override fun onStop() {
        super.onStop()

        // Runs on every stop, after the toolbar menu and listener set up in onViewCreated.
        resetMainToolbar()
    }
}
