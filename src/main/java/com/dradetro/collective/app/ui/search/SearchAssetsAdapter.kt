/*
 * Shows paged search assets in a RecyclerView as grid or list cells, chosen by the grid layout
 * manager's span count. Paging supplies the items, and null items (pages still loading) get a gray
 * placeholder row. Selection is split in two: selectModeEnabled shows the checkboxes and blocks
 * the click callback, while an outside SelectionTracker records which assets are checked, keyed by
 * the SearchAsset itself through getItemDetails. tracker must be assigned before any real item is
 * bound. Filenames are middle-ellipsized to the view's measured width, so the text is set only
 * once that width is known.
 */
package com.dradetro.collective.app.ui.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dradetro.collective.app.R
import com.dradetro.collective.app.model.SearchAsset
import com.dradetro.collective.app.util.GlideApp
import com.dradetro.collective.app.util.extensions.withGridBackground
import com.dradetro.collective.app.util.setDebouncedOnClickListener

class SearchAssetsAdapter(
    private val layoutManager: GridLayoutManager,
    private val onSearchAssetClick: (searchAsset: SearchAsset) -> Unit
) :
    PagingDataAdapter<SearchAsset, SearchAssetsAdapter.SearchAssetViewHolder>(SearchAssetsAdapter.DIFF_CALLBACK) {

    /**
     * Rebinds every visible row only when the value really changes, so that bind can redraw
     * checkbox visibility; setting the same value again does nothing.
     */
    var selectModeEnabled: Boolean = false
        set(value) {
            val changed = field != value
            field = value
            if (changed) {
                notifyDataSetChanged()
            }
        }

    /**
     * Must be assigned before the first non-null item is bound, because onBindViewHolder reads it
     * for each asset.
     */
    lateinit var tracker: SelectionTracker<SearchAsset>

    companion object {
        const val GRID_VIEW_TYPE = 1
        const val LIST_VIEW_TYPE = 2

        // Two assets with the same WRN but unequal contents (as judged by equals) are rebound in
        // place rather than removed and reinserted.
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchAsset>() {
            // Items are identified by their WRN.
            override fun areItemsTheSame(oldItem: SearchAsset, newItem: SearchAsset) =
                oldItem.wrn == newItem.wrn

            override fun areContentsTheSame(oldItem: SearchAsset, newItem: SearchAsset) =
                oldItem == newItem
        }
    }

    /**
     * Every position gets the same type, so a span count of 1 gives list cells and any other
     * count, such as 3, gives grid cells.
     */
    override fun getItemViewType(position: Int): Int {
        return if (layoutManager.spanCount == 1)
            LIST_VIEW_TYPE
        else
            GRID_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchAssetViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView: View = when (viewType) {
            GRID_VIEW_TYPE -> layoutInflater.inflate(
                R.layout.item_search_asset_grid,
                parent,
                false
            )
            LIST_VIEW_TYPE -> layoutInflater.inflate(
                R.layout.item_search_asset_list,
                parent,
                false
            )
            else -> throw IllegalArgumentException("viewType is not GRID_VIEW_TYPE or LIST_VIEW_TYPE")
        }
        return SearchAssetViewHolder(itemView)
    }

    /**
     * Paging returns null for positions whose page has not loaded yet.
     */
    override fun onBindViewHolder(holder: SearchAssetViewHolder, position: Int) {
        val searchAsset = getItem(position)
        if (searchAsset == null) holder.bindPlaceholder() else holder.bind(
            searchAsset,
            tracker.isSelected(searchAsset)
        )
    }

    inner class SearchAssetViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val checkbox: CheckBox = itemView.findViewById(R.id.assetCheckbox)
        private val filename: TextView = itemView.findViewById(R.id.filename)
        private val imagePreview: ImageView = itemView.findViewById(R.id.imagePreview)

        // Deferred filename update, run once the filename view has been laid out
        private var onLayoutChange: (() -> Unit)? = null

        /**
         * Set by bind and cleared by bindPlaceholder; the click listener and the selection key
         * both read it, so a placeholder row neither clicks nor can be selected.
         */
        internal var searchAsset: SearchAsset? = null

        init {
            itemView.setDebouncedOnClickListener {
                // While select mode is on, taps are left to the selection tracker.
                if (!selectModeEnabled) {
                    searchAsset?.let { onSearchAssetClick.invoke(it) }
                }
            }
            // Fires on every layout of the filename view, so the deferred text is ellipsized again
            // whenever the width changes.
            filename.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> onLayoutChange?.invoke() }
        }

        fun bind(searchAsset: SearchAsset, isSelected: Boolean) {
            this.searchAsset = searchAsset
            checkbox.isChecked = isSelected
            checkbox.visibility = if (selectModeEnabled) View.VISIBLE else View.GONE

            // An unmeasured view has width 0, and ellipsizing to 0 would leave no text, so the
            // update waits for the layout listener instead.
            if (filename.width > 0 && filename.height > 0) {
                onLayoutChange = null
                setFilenameText(searchAsset.filename)
            } else
                onLayoutChange = { setFilenameText(searchAsset.filename) }

            // first() needs imagePreviews to hold at least one entry.
            GlideApp.with(itemView)
                .load(searchAsset.imagePreviews.values.first())
                .withGridBackground()
                .placeholder(R.color.gray_60)
                .into(imagePreview)

            // Asks for a layout pass, during which a not-yet-measured filename view can get its
            // size and run the deferred text update.
            itemView.requestLayout()
        }

        fun bindPlaceholder() {
            searchAsset = null
            // Dropping the deferred update stops a recycled row from later writing the previous
            // asset's filename.
            onLayoutChange = null
            filename.text = null
            imagePreview.setImageResource(R.color.gray_60)
        }

        fun getItemDetails(): ItemDetailsLookup.ItemDetails<SearchAsset> =
            object : ItemDetailsLookup.ItemDetails<SearchAsset>() {
                override fun getPosition(): Int = layoutPosition

                override fun getSelectionKey(): SearchAsset? = searchAsset

                // Reporting the touch as inside the hotspot lets the selection library toggle the
                // item with a single tap, but only while select mode is on.
                override fun inSelectionHotspot(e: MotionEvent): Boolean {
                    return selectModeEnabled
                }
            }

        @VisibleForTesting
        internal fun setFilenameText(text: String) {
            // MIDDLE keeps both the start and the extension, for example turning a long name into
            // "summer_pho…01.jpg" when it is too wide.
            filename.text =
                TextUtils.ellipsize(
                    text,
                    filename.paint,
                    filename.width.toFloat(),
                    TextUtils.TruncateAt.MIDDLE
                )
        }
    }
}
