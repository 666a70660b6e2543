/*
 * Builds one fixed row for the category given at construction, to sit ahead of another adapter
 * such as CategoriesFragment's ConcatAdapter. The callback takes no arguments, so the caller must
 * already know which category the link belongs to.
 */
package com.dradetro.collective.app.ui.dashboard.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.ItemSubcategoryHeaderBinding
import com.dradetro.collective.app.model.Category
import com.dradetro.collective.app.util.setDebouncedOnClickListener

/**
 * One row above the subcategories of [category], linking to a search of all its assets.
 */
class SubcategoryHeaderAdapter(
    private val category: Category,
    private val onAssetsLinkClick: () -> Unit
) : RecyclerView.Adapter<SubcategoryHeaderAdapter.SubcategoryHeaderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubcategoryHeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_subcategory_header, parent, false)
        return SubcategoryHeaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubcategoryHeaderViewHolder, position: Int) {
        // The single row needs no position, because its text comes only from the adapter's
        // category.
        holder.bind()
    }

    // The adapter always shows exactly one header row.
    override fun getItemCount() = 1

    inner class SubcategoryHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemSubcategoryHeaderBinding.bind(view).apply {
            // The listener is set once, when the holder is created, and stays through rebinding.
            assetsLink.setDebouncedOnClickListener { onAssetsLinkClick() }
        }

        fun bind() {
            // The title is passed as the format argument of the string resource, resolved through
            // the row's context.
            binding.categoryAssets.text = itemView.context.getString(
                R.string.categories_category_assets,
                category.title
            )
        }
    }
}
