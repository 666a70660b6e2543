/*
 * Binds paged collections to rows that show a title, a global icon and a preview image, and sends
 * a tap on a row to the click callback. Paging supplies null items for rows that are not loaded
 * yet, and these get a placeholder with a blank title and a coloured background. Rows are matched
 * across updates by id and rebound when the items differ by equals.
 */
package com.dradetro.collective.app.ui.asset.addToCollection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.ItemCollectionToAddBinding
import com.dradetro.collective.app.model.Collection
import com.dradetro.collective.app.model.CollectionType
import com.dradetro.collective.app.util.GlideApp
import com.dradetro.collective.app.util.extensions.withGridBackground
import com.dradetro.collective.app.util.setDebouncedOnClickListener

class CollectionsAdapter(
    private val onCollectionClick: (Collection) -> Unit
) : PagingDataAdapter<Collection, CollectionsAdapter.CollectionViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CollectionViewHolder(
        view = LayoutInflater.from(parent.context).inflate(R.layout.item_collection_to_add, parent, false)
    )

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val assetCollection = getItem(position)
        if (assetCollection == null) holder.bindPlaceholder()
        else holder.bind(assetCollection)
    }

    inner class CollectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemCollectionToAddBinding.bind(view)

        /**
         * This is null while the row is a placeholder, so a tap on it does nothing.
         */
        private var collection: Collection? = null

        init {
            // The listener is set once per holder and reads the field at tap time, so a recycled
            // holder forwards whichever collection it now shows.
            binding.root.setDebouncedOnClickListener { collection?.let(onCollectionClick::invoke) }
        }

        fun bind(collection: Collection) {
            this.collection = collection

            binding.collectionTitle.text = collection.title
            binding.collectionGlobalIcon.isVisible = collection.type == CollectionType.GLOBAL

            binding.collectionImage.contentDescription = itemView.context.getString(
                R.string.asset_collections_add_content_description_collection_image_preview,
                collection.title
            )
            // Only the first preview image is used. A null or empty map passes null to Glide.
            GlideApp.with(itemView.context)
                .load(collection.imagePreviews?.values?.firstOrNull())
                .withGridBackground()
                .into(binding.collectionImage)
        }

        fun bindPlaceholder() {
            // Clearing this stops a recycled holder from forwarding the collection it showed
            // before.
            collection = null

            binding.collectionTitle.text = ""
            binding.collectionGlobalIcon.isVisible = false

            binding.collectionImage.contentDescription = null
            // Colours alternate by position: 0 is blue, 1 is purple and 2 is blue again. With no
            // position (-1), -1 % 2 is -1 in Kotlin, so the row gets purple.
            val bgResource = if (bindingAdapterPosition % 2 == 0) {
                R.drawable.collections_no_image_placeholder_blue
            } else {
                R.drawable.collections_no_image_placeholder_purple
            }
            binding.collectionImage.setImageResource(bgResource)
        }
    }

    companion object {
        /**
         * Items with the same id are treated as the same row, and Collection's equals decides
         * whether that row is rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Collection>() {
            override fun areItemsTheSame(oldItem: Collection, newItem: Collection) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Collection, newItem: Collection) =
                oldItem == newItem
        }
    }
}
