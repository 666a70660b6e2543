/*
 * Shows paged search results in a grid or list, with a search field, a filters entry and a
 * multi-select mode for downloading or sharing up to ten assets. onViewCreated wires the parts in
 * a fixed order: the recycler and adapter come first because the load-state observer and the
 * selection tracker both read them, then the tracker, which the FAB menu and action mode use, and
 * last the restored selection, so the registered observers see it. Typed or submitted text goes to
 * SearchViewModel, whose paging flow feeds the adapter, and load states drive the explainer text
 * and error snackbars. Any selection starts a support action mode held in multiSelectActionMode,
 * and viewModel.viewingSelected switches between all results and only the chosen assets. Download
 * and share first warn about chosen assets that lack the matching flag, then pass the wrns of the
 * rest to DownloadAndShareViewModel.
 */
package com.dradetro.collective.app.ui.search

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dradetro.collective.app.R
import com.dradetro.collective.app.SearchGraphArgs
import com.dradetro.collective.app.data.UserPreferencesManager
import com.dradetro.collective.app.databinding.FragmentSearchBinding
import com.dradetro.collective.app.databinding.ViewAssetSearchMultiSelectFabMenuBinding
import com.dradetro.collective.app.model.SearchAsset
import com.dradetro.collective.app.ui.SimpleLoadStateAdapter
import com.dradetro.collective.app.ui.downloadAndShare.AssetSharer
import com.dradetro.collective.app.ui.downloadAndShare.DownloadAndShareViewModel
import com.dradetro.collective.app.util.setDebouncedOnClickListener
import com.dradetro.collective.app.util.viewBinding
import com.dradetro.collective.app.util.extensions.dpToPx
import com.dradetro.collective.app.util.extensions.hideKeyboard
import com.dradetro.collective.app.util.extensions.textChanges
import com.dradetro.collective.app.util.extensions.withLoadStateHeaderAndFooter
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Fragment for the search graph, with Hilt field injection and its layout given through the
 * Hilt_SearchFragment constructor.
 */
@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment(R.layout.fragment_search) {

    internal val binding by viewBinding(FragmentSearchBinding::bind)

    /**
     * Scoped to the searchGraph navigation graph, so destinations in that graph share this
     * instance and its query, filters and viewing-selected state.
     */
    val viewModel: SearchViewModel by navGraphViewModels(R.id.searchGraph) { defaultViewModelProviderFactory }
    /**
     * Also graph-scoped, so a share error raised while this fragment is shown reaches
     * setupShareErrorHandling through the same instance.
     */
    private val downloadAndShareViewModel: DownloadAndShareViewModel by navGraphViewModels(R.id.searchGraph) { defaultViewModelProviderFactory }
    private val args: SearchGraphArgs by navArgs()

    @Inject
    lateinit var userPreferencesManager: UserPreferencesManager

    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode; other methods check it to
     * avoid starting a second mode or to update the live one.
     */
    private var multiSelectActionMode: ActionMode? = null

    /**
     * Built in setupSelectionTracker; anything that touches it, including onSaveInstanceState,
     * must run after onViewCreated.
     */
    internal lateinit var tracker: SelectionTracker<SearchAsset>
    /**
     * Assigned in setupRecyclerView, which must run before the load-state and selection setup that
     * read it.
     */
    internal lateinit var adapter: SearchAssetsAdapter

    /**
     * Uses the platform move transition for the shared element that enters this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedElementEnterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHeaderAndSearchControls()
        setupRecyclerView()
        setupLoadStateObserver()
        setupSelectionTracker()
        setupViewSelection()
        setupFabAndMenu(view)
        setupViewTypeToggleButton()
        setupShareErrorHandling()

        // Runs after every observer has been added, so onSelectionRestored can reopen the action
        // mode for a selection saved before a configuration change.
        tracker.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the selection into the same bundle that onViewCreated later passes to
        // onRestoreInstanceState.
        tracker.onSaveInstanceState(outState)

        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs after super.onDestroyView; the callback's onDestroyActionMode checks the view
        // lifecycle state to choose which parts of its cleanup to do.
        multiSelectActionMode?.finish()
    }

    override fun onStop() {
        super.onStop()

        resetMainToolbar()
    }

    /**
     * Sets the title, menu, hint and listeners from the navigation args, then focuses the field so
     * the keyboard opens on arrival.
     */
    private fun setupHeaderAndSearchControls() {
        val collection = args.collection
        val category = args.category
        val dashboardCard = args.dashboardCard

        // The order sets priority: if both a category and a collection arrive, the category's
        // title wins, and the hint below uses the same order.
        when {
            category != null -> setTitle(category.title)
            collection != null -> setTitle(collection.title)
            dashboardCard != null -> setTitle(dashboardCard.title)
            else -> setTitle(getString(R.string.asset_search_title_default))
        }

        mainToolbar.apply {
            inflateMenu(R.menu.asset_search)
            setOnMenuItemClickListener { menuItem: MenuItem ->
                when (menuItem.itemId) {
                    R.id.assetSearchStartMultiSelect -> {
                        startMultiSelectActionMode()

                        true
                    }
                    else -> false
                }
            }
        }

        // Fills the field with the search text passed in through the arguments before any text
        // listeners are attached.
        binding.search.setText(args.search)
        binding.searchInputLayout.hint = when {
            category != null -> getString(R.string.asset_search_hint_search_within, category.title)
            collection != null -> getString(
                R.string.asset_search_hint_search_within,
                collection.title
            )
            dashboardCard != null -> getString(
                R.string.asset_search_hint_search_within,
                dashboardCard.title
            )
            else -> getString(R.string.all_search_hint_default)
        }


        // A null or blank explanation is shown as the results-all string, so the label always has
        // text inside its format.
        viewModel.queryExplainedLiveData.observe(viewLifecycleOwner) { queryExplained: String? ->
            val explainText =
                if (queryExplained.isNullOrBlank()) getString(R.string.asset_search_results_all)
                else queryExplained

            binding.searchResultsExplainer.text = getString(
                R.string.asset_search_results_label, explainText
            )
        }

        binding.openFilters.setDebouncedOnClickListener {
            viewModel.onOpenFilters()
        }

        // Zero clears the button text so no count shows; any other value is shown as its string
        // form, for example 3 becomes "3".
        viewModel.appliedFacetsCount.observe(viewLifecycleOwner) { activeFiltersCount: Int? ->
            if (activeFiltersCount == 0) {
                binding.openFilters.text = null
                return@observe
            }

            binding.openFilters.text = activeFiltersCount.toString()
        }

        // Reacts to the IME search action or an Enter key and hides the keyboard; returning false
        // leaves the event unconsumed for the default handling.
        binding.search.setOnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                viewModel.search(binding.search.text.toString())
                binding.search.hideKeyboard()
            }
            false
        }

        // The end icon empties the field and refocuses it so the keyboard comes back for a new
        // query.
        binding.searchInputLayout.setEndIconOnClickListener {
            binding.search.text = null

            focusSearch()
        }

        // Debounce waits for 500 ms without a new change, so typing "cat" quickly sends one search
        // for "cat" and not three; collection stops with the view lifecycle.
        binding.search.textChanges()
            .debounce(500L)
            .onEach { charSequence: CharSequence? ->
                viewModel.search(charSequence.toString())
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        focusSearch()
    }

    /**
     * Builds the grid, wraps the assets adapter in load-state header and footer rows, and streams
     * paging data into it.
     */
    private fun setupRecyclerView() {
        val numColumns =
            resources.getInteger(R.integer.asset_search_number_of_columns)
        val gridLayoutManager = GridLayoutManager(requireContext(), numColumns)
        binding.searchAssetsRecycler.layoutManager = gridLayoutManager
        // The recycler's size is fixed by its layout and not by its content, so adapter changes do
        // not trigger a relayout of the RecyclerView itself.
        binding.searchAssetsRecycler.setHasFixedSize(true)

        // Hides the keyboard before the click reaches the view model, so it is not left open over
        // whatever the click leads to.
        adapter = SearchAssetsAdapter(gridLayoutManager) { searchAsset ->
            binding.search.hideKeyboard()
            viewModel.onSearchAssetClick(searchAsset)
        }
        // Header and footer rows retry through the assets adapter, which reloads the failed page.
        val headerAdapter = SimpleLoadStateAdapter(adapter::retry)
        val footerAdapter = SimpleLoadStateAdapter(adapter::retry)
        val adapterWithHeaderAndFooter = adapter.withLoadStateHeaderAndFooter(
            headerAdapter,
            footerAdapter,
            false
        )
        // Walks the concatenated adapters in order, subtracting each one's count until the
        // position falls inside one of them. With one header row, 20 assets and a footer, position
        // 21 becomes 20 after the header, then 0 after the assets, so it lands in the footer and
        // gets the full span count. Asset rows get a single column.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Load state rows span the full width of the grid
                var localPosition = position
                for (wrappedAdapter in adapterWithHeaderAndFooter.adapters) {
                    if (localPosition < wrappedAdapter.itemCount) {
                        return if (wrappedAdapter is LoadStateAdapter<*>) gridLayoutManager.spanCount else 1
                    }
                    localPosition -= wrappedAdapter.itemCount
                }
                return 1
            }
        }

        binding.searchAssetsRecycler.adapter = adapterWithHeaderAndFooter

        val halfMarginBetweenAssets =
            resources.getDimension(R.dimen.search_asset_half_margin_between).toInt()
        binding.searchAssetsRecycler.addItemDecoration(
            SearchAssetMarginItemDecoration(
                halfMarginBetweenAssets
            )
        )

        // collectLatest cancels a submitData still running when newer paging data arrives, so only
        // the latest query's pages are shown.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.searchAssets.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }

    /**
     * Shows a snackbar on load errors and puts the no-results text in the explainer once loading
     * finishes empty.
     */
    private fun setupLoadStateObserver() {
        var isListEmpty = true
        adapter.addLoadStateListener(SearchFragmentLoadStateObserver(Ref.BooleanRef().apply { element = true }, this))
        // Observed as LiveData tied to the view lifecycle, so no updates reach the binding after
        // the view is gone.
        adapter.loadStateFlow.asLiveData()
            .observe(viewLifecycleOwner, Observer { loadState: CombinedLoadStates ->
                if (loadState.refresh is LoadState.Error || loadState.append is LoadState.Error) {
                    // A refresh error takes priority over an append error; the cast cannot fail
                    // because the if above ensures at least one of them is an error.
                    val error = loadState.refresh as? LoadState.Error
                        ?: loadState.append as LoadState.Error
                    // An IOException is reported as a missing network connection, and any other
                    // error as a generic failure.
                    val messageResId = when (error.error) {
                        is IOException -> R.string.all_no_network_connection
                        else -> R.string.all_oops_something_went_wrong
                    }
                    createSnackbar(messageResId, null).show()
                }

                // The first branch fires at most once, on the first finished refresh with no
                // items, because it flips the flag. Later, the second branch covers an empty list
                // once the source refresh is done and the end of paging has been reached.
                val currentAdapterItemCount = adapter.itemCount
                if (isListEmpty && loadState.refresh is LoadState.NotLoading && currentAdapterItemCount == 0) {
                    isListEmpty = false
                    binding.searchResultsExplainer.text =
                        getString(R.string.asset_search_results_none)
                } else if (loadState.source.refresh is LoadState.NotLoading &&
                    loadState.append.endOfPaginationReached && currentAdapterItemCount < 1
                ) {
                    binding.searchResultsExplainer.text =
                        getString(R.string.asset_search_results_none)
                }
            })
    }

    /**
     * Adds a touch handler for load-state rows, builds the tracker with a selection limit, and
     * starts the action mode when a selection appears.
     */
    private fun setupSelectionTracker() {
        // Added before the tracker is built; RecyclerView gives a gesture to the first listener
        // that intercepts it, so touches this listener claims on load-state rows do not reach the
        // tracker.
        binding.searchAssetsRecycler.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return when (getViewHolderForMotionEvent(rv, e)) {
                    is SimpleLoadStateAdapter.LoadStateViewHolder -> true
                    else -> false
                }
            }

            // Touch events on a load-state header or footer row retry the failed load through the
            // adapter.
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                when (getViewHolderForMotionEvent(rv, e)) {
                    is SimpleLoadStateAdapter.LoadStateViewHolder -> adapter.retry()
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

            private fun getViewHolderForMotionEvent(
                recyclerView: RecyclerView,
                motionEvent: MotionEvent
            ): RecyclerView.ViewHolder? {

                return recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)?.let { view ->
                    recyclerView.findContainingViewHolder(view)
                }
            }
        })

        // Keys are SearchAsset objects stored as Parcelables, which lets the selection survive in
        // the saved state bundle.
        tracker = SelectionTracker.Builder(
            "asset-multi-select",
            binding.searchAssetsRecycler,
            SearchAssetItemKeyProvider(adapter, binding.searchAssetsRecycler.adapter as ConcatAdapter),
            SearchAssetItemDetailsLookup(binding.searchAssetsRecycler),
            StorageStrategy.createParcelableStorage(SearchAsset::class.java)
        )
            .withSelectionPredicate(object : SelectionTracker.SelectionPredicate<SearchAsset>() {
                override fun canSelectMultiple(): Boolean {
                    return true
                }

                // Clearing is always allowed, and re-setting an already selected key is allowed
                // even at the limit. A new key is refused once 10 are chosen, and the empty-item
                // key is never selectable.
                override fun canSetStateForKey(key: SearchAsset, nextState: Boolean): Boolean {
                    return (!nextState || alreadySelected(key) || withinSelectionCountLimit()) &&
                            key != SearchAssetItemDetailsLookup.EmptyItemDetails.selectionKey
                }

                // Same rule by position: no new selection past the limit, and the empty item's
                // position is refused.
                override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
                    return (!nextState || withinSelectionCountLimit()) && position != SearchAssetItemDetailsLookup.EmptyItemDetails.position
                }

                private fun alreadySelected(key: SearchAsset): Boolean {
                    return tracker.selection.contains(key)
                }

                // Strictly less than 10, so with 9 selected a tenth is accepted and with 10 any
                // further addition is refused.
                private fun withinSelectionCountLimit(): Boolean {
                    return tracker.selection.size() < 10
                }
            })
            .build()
        // Keeps the FAB count current and opens the action mode for the first selection or one
        // that was restored.
        tracker.addObserver(object : SelectionTracker.SelectionObserver<SearchAsset>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()

                updateSelectedCount()
                startMultiSelectActionModeIfNeeded()
            }

            override fun onSelectionRestored() {
                super.onSelectionRestored()

                startMultiSelectActionModeIfNeeded()
            }

            // The null check on multiSelectActionMode keeps a second selection change from
            // starting another mode while one is open.
            private fun startMultiSelectActionModeIfNeeded() {
                if (tracker.hasSelection() && multiSelectActionMode == null) {
                    startMultiSelectActionMode()
                }
            }
        })
        // Gives the adapter the tracker so its rows can reflect what is selected.
        adapter.tracker = tracker
    }

    /**
     * Creates the FAB popup menu sized from the laid-out view and wires the menu buttons, the FAB
     * labels and the download and share FABs.
     */
    private fun setupFabAndMenu(view: View) {
        val fabMenuBinding = ViewAssetSearchMultiSelectFabMenuBinding.inflate(
            layoutInflater, binding.searchContainer, false
        )
        // Assigned only inside doOnLayout, which runs at once if the view is already laid out and
        // otherwise after its next layout; the click handlers below read it.
        lateinit var fabMenuPopupWindow: PopupWindow
        // The popup is 70% of the laid-out width, so a 1080 px wide view gives a 756 px popup. It
        // is focusable and is dismissed when the view lifecycle reaches ON_DESTROY.
        view.doOnLayout { laidOutView: View ->
            val width = (laidOutView.measuredWidth * .7).toInt()
            fabMenuPopupWindow =
                PopupWindow(fabMenuBinding.root, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            fabMenuPopupWindow.elevation = resources.dpToPx(6f)
            // A popup still showing when the view is destroyed would keep the old window
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) fabMenuPopupWindow.dismiss()
            })
        }

        fabMenuBinding.viewSelectionFabButton.setDebouncedOnClickListener {
            // Passes a snapshot of the current selection to the view model, which switches the
            // screen to showing only those assets.
            viewModel.setViewingSelected(tracker.selection.toList())
            fabMenuPopupWindow.dismiss()
        }
        tracker.addObserver(object : SelectionTracker.SelectionObserver<SearchAsset>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()

                // The label shows the count, and the button is disabled while nothing is selected.
                val numSelected = tracker.selection.size()
                fabMenuBinding.viewSelectionFabButton.run {
                    text = getString(
                        R.string.asset_search_multi_select_fab_view_selection,
                        numSelected
                    )
                    isEnabled = !tracker.selection.isEmpty
                }
            }
        })

        tracker.addObserver(SearchFragmentSelectionObserver(fabMenuBinding, this))

        fabMenuBinding.clearSelectionFabButton.setDebouncedOnClickListener {
            tracker.clearSelection()
            fabMenuPopupWindow.dismiss()
        }

        fabMenuBinding.downloadFabButton.setDebouncedOnClickListener {
            showUndownloadableDialogAndStartDownload()
            fabMenuPopupWindow.dismiss()
        }

        fabMenuBinding.shareFabButton.setDebouncedOnClickListener {
            showUnshareableDialogsAndStartShare()
            fabMenuPopupWindow.dismiss()
        }

        // 8 dp in pixels, used to lift the popup above the FAB's anchor edge.
        val verticalOffsetPx = resources.dpToPx(8f).toInt()

        // Measures the popup content with no size limits on each click, so the popup height
        // matches its content before it is shown.
        binding.multiSelectFab.setOnClickListener {
            fabMenuBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            fabMenuPopupWindow.height = fabMenuBinding.root.measuredHeight

            // Anchored to the multi-select FAB, aligned to its end edge and shifted up by the
            // offset.
            PopupWindowCompat.showAsDropDown(
                fabMenuPopupWindow, binding.multiSelectFab, 0, -verticalOffsetPx, Gravity.TOP.or(Gravity.END)
            )
        }
        binding.shareFab.setDebouncedOnClickListener {
            showUnshareableDialogsAndStartShare()
        }
        binding.downloadFab.setDebouncedOnClickListener {
            showUndownloadableDialogAndStartDownload()
        }
    }

    /**
     * Switches between viewing only the selection, which shows the download and share FABs and
     * hides the search controls, and all results.
     */
    private fun setupViewSelection() {
        viewModel.viewingSelected.observe(viewLifecycleOwner) { viewSelection: Boolean ->
            if (viewSelection) {
                // Showing only the selection hides the multi-select FAB, swaps in the download and
                // share FABs and adds the viewing-selection menu to the live action mode.
                binding.multiSelectFab.hide()
                binding.downloadFab.show()
                binding.shareFab.show()

                multiSelectActionMode?.setTitle(R.string.asset_search_multi_select_title_view_selection)
                multiSelectActionMode?.let { actionMode: ActionMode ->
                    actionMode.menuInflater?.inflate(
                        R.menu.asset_search_multi_select_viewing_selection,
                        actionMode.menu
                    )
                }

                // The search controls are hidden and the query text is cleared while only the
                // selection is on screen.
                binding.searchControlsGroup.visibility = View.GONE
                binding.search.text = null
            } else {
                // The multi-select FAB comes back only while an action mode is open; with no mode
                // there is nothing to act on.
                if (multiSelectActionMode != null)
                    binding.multiSelectFab.show()

                binding.downloadFab.hide()
                binding.shareFab.hide()

                multiSelectActionMode?.setTitle(R.string.asset_search_multi_select_title_mode)
                // Removes the items the viewing-selection branch inflated, leaving the action
                // mode's menu empty.
                multiSelectActionMode?.menu?.clear()

                binding.searchControlsGroup.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Requests focus and asks for the soft keyboard implicitly; if no InputMethodManager is
     * available, only the focus is set.
     */
    private fun focusSearch() {
        binding.search.requestFocus()

        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
            ?.showSoftInput(binding.search, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Applies the saved grid or list view type to the recycler and toggles it on button clicks.
     */
    private fun setupViewTypeToggleButton() {
        // A single decoration instance is created so that the remove call in the grid branch finds
        // the same object the list branch added.
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        userPreferencesManager.assetSearchViewTypeLiveData.observe(viewLifecycleOwner) { viewType: UserPreferencesManager.AssetSearchViewType ->
            val currentLayoutManager =
                binding.searchAssetsRecycler.layoutManager as GridLayoutManager
            when (viewType) {
                // In grid mode the icon shows the list layout, the column count comes from
                // resources, and the divider is removed.
                UserPreferencesManager.AssetSearchViewType.GRID -> {
                    (binding.viewTypeToggle as MaterialButton).setIconResource(R.drawable.ic_baseline_view_list_24)

                    currentLayoutManager.spanCount =
                        resources.getInteger(R.integer.asset_search_number_of_columns)

                    binding.searchAssetsRecycler.removeItemDecoration(dividerItemDecoration)
                }
                // List mode uses one span per row and adds dividers; with spanCount 1, load-state
                // rows also take a single span, which is the full width.
                UserPreferencesManager.AssetSearchViewType.LIST -> {
                    (binding.viewTypeToggle as MaterialButton).setIconResource(R.drawable.ic_baseline_view_module_24)

                    currentLayoutManager.spanCount = 1

                    binding.searchAssetsRecycler.addItemDecoration(dividerItemDecoration)
                }
            }
        }

        // Toggling runs in a coroutine tied to the view lifecycle, so it is cancelled if the view
        // is destroyed first.
        binding.viewTypeToggle.setDebouncedOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                toggleSearchViewType()
            }
        }
    }

    /**
     * Shows a share-error snackbar, passing along the first visible FAB as the secondary view, or
     * null when none is visible.
     */
    private fun setupShareErrorHandling() {
        downloadAndShareViewModel.shareError.observe(viewLifecycleOwner) {
            val secondaryView = when {
                binding.multiSelectFab.isVisible -> binding.multiSelectFab
                binding.downloadFab.isVisible -> binding.downloadFab
                binding.shareFab.isVisible -> binding.shareFab
                else -> null
            }
            createSnackbar(R.string.asset_search_multi_select_share_error, secondaryView).show()
        }
    }

    /**
     * The callback assigns multiSelectActionMode in onCreateActionMode; this call does not assign
     * it.
     */
    private fun startMultiSelectActionMode() {
        (requireActivity() as AppCompatActivity).startSupportActionMode(MultiSelectActionModeCallback())
    }

    /**
     * Writes the current selection size into the multi-select FAB's label.
     */
    private fun updateSelectedCount() {
        binding.multiSelectFab.text = getString(
            R.string.asset_search_multi_select_fab_text, tracker.selection.size()
        )
    }

    /**
     * Warns about selected assets without share links and shares the rest, directly or after
     * confirmation.
     */
    private fun showUnshareableDialogsAndStartShare() {
        val selectedList = tracker.selection.toList()
        val unshareable = selectedList.filterNot { it.shareLinkEnabled }

        when {
            // Also true for an empty selection, since 0 equals 0, so the none-shareable dialog
            // shows and nothing is shared.
            unshareable.size == selectedList.size ->
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.asset_search_multi_select_share_dialog_title_none_shareable)
                    .setMessage(R.string.asset_search_multi_select_share_dialog_message_none_shareable)
                    .setNegativeButton(R.string.all_cancel, null)
                    .show()
            // Lists each unshareable filename on its own line, then a blank line and the
            // explanation. With 5 selected and 2 unshareable, Continue shares the other 3.
            unshareable.isNotEmpty() -> {
                val message = StringBuilder()
                unshareable.forEach { message.append(it.filename).append("\n") }
                message.append("\n")
                    .append(getString(R.string.asset_search_multi_select_share_dialog_message_some_shareable))
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.asset_search_multi_select_share_dialog_title_some_shareable)
                    .setMessage(message.toString())
                    .setNegativeButton(R.string.all_cancel, null)
                    .setPositiveButton(R.string.all_continue) { _: DialogInterface?, _: Int ->
                        shareSelectedAssets(selectedList)
                    }
                    .show()
            }
            else -> shareSelectedAssets(selectedList)
        }
    }

    /**
     * Filters again by shareLinkEnabled, so only assets with share links are sent, and passes an
     * AssetSharer built on the host activity.
     */
    private fun shareSelectedAssets(selectedAssets: List<SearchAsset>) {
        val wrns = selectedAssets.filter { it.shareLinkEnabled }.map { it.wrn }
        downloadAndShareViewModel.performShareOrStartAgreements(wrns, AssetSharer(requireActivity()))
    }

    /**
     * Same flow as sharing, keyed on downloadEnabled.
     */
    private fun showUndownloadableDialogAndStartDownload() {
        val selectedList = tracker.selection.toList()
        val undownloadable = selectedList.filterNot { it.downloadEnabled }

        when {
            // Also true for an empty selection, which shows the none-downloadable dialog and
            // starts no download.
            undownloadable.size == selectedList.size ->
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.asset_search_multi_select_download_dialog_title_none_downloadable)
                    .setMessage(R.string.asset_search_multi_select_download_dialog_message_none_downloadable)
                    .setNegativeButton(R.string.all_cancel, null)
                    .show()
            // With 4 selected and 1 undownloadable, the dialog lists that one filename and
            // Continue downloads the other 3.
            undownloadable.isNotEmpty() -> {
                val message = StringBuilder()
                undownloadable.forEach { message.append(it.filename).append("\n") }
                message.append("\n")
                    .append(getString(R.string.asset_search_multi_select_download_dialog_message_some_downloadable))
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.asset_search_multi_select_download_dialog_title_some_downloadable)
                    .setMessage(message.toString())
                    .setNegativeButton(R.string.all_cancel, null)
                    .setPositiveButton(R.string.all_continue) { _: DialogInterface?, _: Int ->
                        downloadSelectedAssets(selectedList)
                    }
                    .show()
            }
            else -> downloadSelectedAssets(selectedList)
        }
    }

    /**
     * Passes only the wrns of downloadable assets to the view model.
     */
    private fun downloadSelectedAssets(selectedAssets: List<SearchAsset>) {
        val wrns = selectedAssets.filter(SearchAsset::downloadEnabled).map(SearchAsset::wrn)
        downloadAndShareViewModel.performDownloadOrStartAgreements(wrns)
    }

    /**
     * Runs the multi-select action mode: turns on select mode, hides bottom navigation and undoes
     * it all when the mode ends.
     */
    private inner class MultiSelectActionModeCallback : ActionMode.Callback {
        /**
         * The FAB label is set here because the selection may already exist when the mode starts,
         * before any later selection change.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.setTitle(R.string.asset_search_multi_select_title_mode)
            updateSelectedCount()
            binding.search.hideKeyboard()
            binding.multiSelectFab.show()
            mainNavigationUiController.setBottomNavVisibility(false)

            adapter.selectModeEnabled = true

            // Stored last, after the setup above; its being non-null is what stops the selection
            // observer from starting another mode.
            multiSelectActionMode = mode

            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return true
        }

        /**
         * The viewAll item leaves viewing-only-the-selection but keeps the mode and the selection.
         */
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.viewAll -> {
                    viewModel.clearViewingSelected()
                    true
                }
                else -> false
            }
        }

        /**
         * Clearing the reference first lets a later selection start a new mode.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            multiSelectActionMode = null

            // While the view still exists, everything turns back to normal mode and the selection
            // is cleared; the empty selection no longer meets the hasSelection check, so no new
            // mode starts.
            if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                binding.multiSelectFab.hide()
                mainNavigationUiController.setBottomNavVisibility(true)

                adapter.selectModeEnabled = false

                tracker.clearSelection()
                viewModel.clearViewingSelected()
            } else if (!isStateSaved) {
                // No saved state restores the selection and this mode, so the bottom navigation
                // and the full results come back.
                mainNavigationUiController.setBottomNavVisibility(true)
                viewModel.clearViewingSelected()
            }
        }
    }
}
