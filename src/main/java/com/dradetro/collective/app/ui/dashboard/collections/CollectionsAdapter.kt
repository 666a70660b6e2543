/*
 * Shows paged collections in a RecyclerView. Paging hands each position to onBindViewHolder, which
 * binds either a loaded item or, for a null slot, a placeholder. Each holder keeps the item it
 * last bound, so its click listener can pass that item to onCollectionClick. DIFF_CALLBACK tells
 * paging how to match rows when pages refresh.
 */
package com.dradetro.collective.app.ui.dashboard.collections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.ItemCollectionBinding
import com.dradetro.collective.app.model.Collection
import com.dradetro.collective.app.model.CollectionType
import com.dradetro.collective.app.util.GlideApp
import com.dradetro.collective.app.util.extensions.withGridBackground
import com.dradetro.collective.app.util.setDebouncedOnClickListener

class CollectionsAdapter(
    private val onCollectionClick: (Collection) -> Unit
) : PagingDataAdapter<Collection, CollectionsAdapter.CollectionViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        return CollectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_collection, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val collection = getItem(position)
        // getItem returns null for slots that are not loaded yet, because the pager enables
        // placeholders; such rows get only a background and no title.
        if (collection == null)
            holder.bindPlaceholder()
        else
            holder.bind(collection)
    }

    inner class CollectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemCollectionBinding.bind(view)
        /**
         * Null while a placeholder is shown, so a tap on that row does nothing.
         */
        private var collection: Collection? = null

        init {
            // Set once per holder rather than on each bind, so it reads whichever collection is
            // stored at tap time.
            binding.root.setDebouncedOnClickListener {
                collection?.also(onCollectionClick)
            }
        }

        fun bind(collection: Collection) {
            this.collection = collection
            binding.title.text = collection.title
            // The colour sits behind the image, so it still shows while the preview loads or when
            // no preview exists.
            binding.image.setBackgroundResource(drawableForPosition())
            // Uses the first preview in the map's iteration order; a null or empty map gives Glide
            // a null model.
            GlideApp.with(itemView)
                .load(collection.imagePreviews?.values?.firstOrNull())
                .withGridBackground()
                .into(binding.image)

            // Globe icon is shown only for global collections
            binding.globalIcon.visibility = if (collection.type == CollectionType.GLOBAL) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        fun bindPlaceholder() {
            collection = null
            binding.title.text = null
            binding.image.setBackgroundResource(drawableForPosition())
        }

        private fun drawableForPosition(): Int {
            // Even positions get blue and odd ones purple; for example, position 3 gives 3 % 2 =
            // 1, so purple.
            return if (bindingAdapterPosition % 2 == 0) {
                R.drawable.collections_no_image_placeholder_blue
            } else {
                R.drawable.collections_no_image_placeholder_purple
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Collection>() {
            // Rows match by id, so a changed collection updates in place; areContentsTheSame then
            // uses equals to decide whether to rebind.
            override fun areItemsTheSame(oldItem: Collection, newItem: Collection): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Collection, newItem: Collection): Boolean {
                return oldItem == newItem
            }
        }
    }
}
