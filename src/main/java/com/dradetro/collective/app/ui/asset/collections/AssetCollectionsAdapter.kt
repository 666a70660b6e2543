/*
 * Shows a list of collections in a RecyclerView, where each row has a title and a remove button,
 * and passes taps to two callbacks supplied by the caller. Submitted lists are diffed by id, then
 * by equality. One editMode flag, shared by all rows, switches the rows between browsing (remove
 * button hidden, row enabled) and editing (remove button shown, row disabled). Changing the flag
 * rebinds every row.
 */
package com.dradetro.collective.app.ui.asset.collections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.ItemAssetCollectionsBinding
import com.dradetro.collective.app.model.Collection
import com.dradetro.collective.app.util.setDebouncedOnClickListener

class AssetCollectionsAdapter(
    private val onCollectionClick: (Collection) -> Unit,
    private val onRemoveCollectionClick: (Collection) -> Unit
) : ListAdapter<Collection, AssetCollectionsAdapter.AssetCollectionViewHolder>(DIFF_CALLBACK) {

    var editMode = false
        set(value) {
            field = value
            // Every row must be rebound here because rows read editMode only in bind, and the list
            // items themselves have not changed, so a diff would find nothing to update.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetCollectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_asset_collections, parent, false)
        return AssetCollectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: AssetCollectionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class AssetCollectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemAssetCollectionsBinding.bind(view)
        /**
         * Holds the last bound item, so the listeners set once in init act on the row's current
         * item; it is null until the first bind.
         */
        private var collection: Collection? = null

        init {
            binding.root.setDebouncedOnClickListener {
                collection?.let { onCollectionClick(it) }
            }
            binding.assetCollectionRemoveButton.setDebouncedOnClickListener {
                collection?.let { onRemoveCollectionClick(it) }
            }
        }

        fun bind(collection: Collection) {
            this.collection = collection
            binding.assetCollectionTitle.text = collection.title
            // INVISIBLE rather than GONE keeps the button's space, so the title does not shift
            // when edit mode toggles.
            binding.assetCollectionRemoveButton.visibility = if (editMode) View.VISIBLE else View.INVISIBLE
            binding.root.isEnabled = !editMode
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Collection>() {
            // A collection with the same id but a new title is treated as the same row and rebound
            // in place, not removed and reinserted.
            override fun areItemsTheSame(oldItem: Collection, newItem: Collection) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Collection, newItem: Collection) = oldItem == newItem
        }
    }
}
