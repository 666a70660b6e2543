/*
 * Shows a paged, searchable list of collections in a recycler. The view model's paging stream
 * feeds the adapter, and the adapter is wrapped with load-state header and footer rows that can
 * retry. A MediatorLiveData merges the adapter's load states with the view model's empty flag to
 * pick which views are visible. Queries reach the view model on the keyboard search action and 500
 * ms after typing stops.
 */
package com.dradetro.collective.app.ui.dashboard.collections

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.FragmentCollectionsBinding
import com.dradetro.collective.app.ui.SimpleLoadStateAdapter
import com.dradetro.collective.app.util.extensions.hideKeyboard
import com.dradetro.collective.app.util.extensions.textChanges
import com.dradetro.collective.app.util.extensions.withLoadStateHeaderAndFooter
import com.dradetro.collective.app.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
@FlowPreview
class CollectionsFragment : Hilt_CollectionsFragment(R.layout.fragment_collections) {

    private val binding by viewBinding(FragmentCollectionsBinding::bind)
    private val viewModel by viewModels<CollectionsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks go straight to the view model, which decides what a selected collection does.
        val collectionsAdapter = CollectionsAdapter(onCollectionClick = { collection ->
            viewModel.onCollectionClick(collection)
        })

        // The recycler gets this wrapped adapter, but paging data is submitted to the inner
        // adapter, and both load-state rows retry through it.
        val collectionsAdapterWithLoadState = collectionsAdapter.withLoadStateHeaderAndFooter(
            header = SimpleLoadStateAdapter(collectionsAdapter::retry),
            footer = SimpleLoadStateAdapter(collectionsAdapter::retry)
        )

        binding.collectionsRecycler.apply {
            setHasFixedSize(true)
            adapter = collectionsAdapterWithLoadState
        }

        // collectLatest cancels an unfinished submission when a newer PagingData arrives, for
        // example after a new search, and collection stops with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.collections.collectLatest(collectionsAdapter::submitData)
        }

        // Combines the latest paging load states with the "no collections" flag
        val loadStatesAndEmptyState =
            MediatorLiveData<Pair<CombinedLoadStates?, Boolean>>().apply {
                val loadStatesLiveData = collectionsAdapter.loadStateFlow.asLiveData()
                // Each source rewrites only its own half of the pair, so the flag reads false
                // until the view model emits and the load states stay null until the adapter
                // emits.
                addSource(loadStatesLiveData) { loadStates ->
                    value = loadStates to (value?.second ?: false)
                }

                addSource(viewModel.noCollectionsVisible) { noCollectionsVisible ->
                    value = value?.first to noCollectionsVisible
                }
            }

        loadStatesAndEmptyState.observe(viewLifecycleOwner) { (loadState, noCollectionsVisible) ->
            when {
                // The empty state hides the search field too, so no query can be typed while it
                // shows.
                noCollectionsVisible -> {
                    binding.noCollectionsGroup.isVisible = true
                    binding.searchInputLayout.isVisible = false
                    binding.collectionsRecycler.isVisible = false
                    binding.noResultsGroup.isVisible = false
                }

                !noCollectionsVisible -> {
                    binding.noCollectionsGroup.isGone = true
                    binding.searchInputLayout.isVisible = true
                    binding.collectionsRecycler.isVisible = true
                    when {
                        // noResultsGroup changes only once refresh has finished and append has
                        // reached the end; a search with no matches leaves itemCount at 0 and
                        // shows the group, while it keeps its last visibility during loading or
                        // with null states.
                        loadState?.refresh is LoadState.NotLoading
                            && loadState.append.endOfPaginationReached -> {
                            binding.noResultsGroup.isVisible = (collectionsAdapter.itemCount == 0)
                        }
                    }
                }
            }
        }

        // Returning false on both paths leaves the action unconsumed, so the editor's default
        // handling still runs.
        binding.search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = binding.search.text.toString()
                viewModel.search(query)
                binding.search.hideKeyboard()
                false
            } else {
                false
            }
        }

        // Typing "abc" quickly sends one search for "abc", 500 ms after the last keystroke; the
        // flow stops with the view's lifecycle scope.
        binding.search.textChanges()
            .debounce(500)
            .onEach { query -> viewModel.search(query.toString()) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
