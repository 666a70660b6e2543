package com.dradetro.collective.app.ui.asset.addToCollection

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.material.snackbar.Snackbar
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.FragmentAddToCollectionBinding
import com.dradetro.collective.app.util.setDebouncedOnClickListener
import com.dradetro.collective.app.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Adds the asset to one of the user's editable collections, or creates a new collection holding
 * it. On success the view model navigates back and leaves the result for the asset screen.
 */
@AndroidEntryPoint
class AddToCollectionBottomSheetFragment :
    Hilt_AddToCollectionBottomSheetFragment(R.layout.fragment_add_to_collection) {

    private val binding by viewBinding(FragmentAddToCollectionBinding::bind)
    private val viewModel by viewModels<AddToCollectionViewModel>()
    private val args by navArgs<AddToCollectionBottomSheetFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerAdapter = AddToCollectionHeaderAdapter(
            viewLifecycleOwner.lifecycleScope,
            { newCollectionName -> viewModel.onAddNewCollectionClick(newCollectionName, args.assetId) },
            { query -> viewModel.search(query?.toString()) }
        )

        val collectionsAdapter = CollectionsAdapter { collection ->
            viewModel.onAddToCollectionClick(collection, args.assetId)
        }

        // The header (new collection name and search) scrolls with the collections below it.
        binding.searchAssetCollectionsRecycler.adapter = ConcatAdapter(headerAdapter, collectionsAdapter)

        // collectLatest cancels a pending submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.collections.collectLatest(collectionsAdapter::submitData)
        }

        // Shows the new collection name input in the header; the button has then done its job.
        fun showNewCollectionInput() {
            headerAdapter.isNewCollectionVisible = true
            binding.newCollectionButton.isGone = true
            binding.newCollectionBackground.isGone = true
            binding.searchAssetCollectionsRecycler.scrollToPosition(0)
        }

        binding.newCollectionButton.setDebouncedOnClickListener {
            showNewCollectionInput()
        }

        // Without any editable collection there is nothing to pick, so a new one is offered at once.
        viewModel.noCollectionsVisible.observe(viewLifecycleOwner) { noCollectionsVisible ->
            if (noCollectionsVisible) showNewCollectionInput()
        }

        viewModel.errors.observe(viewLifecycleOwner) {
            Snackbar.make(view, R.string.all_network_error, Snackbar.LENGTH_LONG).show()
        }

        binding.addToCollectionCloseButton.setDebouncedOnClickListener { dismiss() }
    }
}
