/*
 * Shows categories as rows of their titles and passes a tapped row's category to the callback
 * given at construction. Lists arrive through ListAdapter's submitList, which diffs them against
 * the previous list with DIFF_CALLBACK. Each holder remembers the category it bound last, and its
 * click listener reads that.
 */
package com.dradetro.collective.app.ui.dashboard.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.ItemCategoryBinding
import com.dradetro.collective.app.model.Category
import com.dradetro.collective.app.util.setDebouncedOnClickListener

class CategoriesAdapter(
    private val onCategoryClick: (Category) -> Unit
) : ListAdapter<Category, CategoriesAdapter.CategoryViewHolder>(DIFF_CALLBACK) {

    /**
     * attachToRoot is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemCategoryBinding.bind(view)
        /**
         * This stays null until the first bind, so a click before then does nothing.
         */
        private var category: Category? = null

        /**
         * The listener is set once per holder and reads the category bound last.
         */
        init {
            binding.root.setDebouncedOnClickListener {
                category?.let(onCategoryClick)
            }
        }

        fun bind(category: Category) {
            this.category = category
            binding.title.text = category.title
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Category>() {
            // Rows are matched by id. For example, a category that keeps its id but gets a new
            // title is the same item with changed contents, so its row is rebound in place rather
            // than removed and re-inserted.
            override fun areItemsTheSame(oldItem: Category, newItem: Category) = oldItem.id == newItem.id
            // Contents are compared with Category's equals.
            override fun areContentsTheSame(oldItem: Category, newItem: Category) = oldItem == newItem
        }
    }
}
