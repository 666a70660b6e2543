/*
 * Shows dashboard cards in a RecyclerView, diffing list updates by card title for identity and
 * full equality for content. Each view holder sets the card's title and an alternating placeholder
 * background, then loads the first image preview with Glide. Clicks are debounced and passed to
 * the constructor callback through a lambda that is replaced on every bind.
 */
package com.dradetro.collective.app.ui.dashboard.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.ItemDashboardcardBinding
import com.dradetro.collective.app.model.DashboardCard
import com.dradetro.collective.app.util.GlideApp
import com.dradetro.collective.app.util.setDebouncedOnClickListener
import com.dradetro.collective.app.util.extensions.withGridBackground

class DashboardCardAdapter(
    private val onDashboardCardClick: (DashboardCard) -> Unit
) : ListAdapter<DashboardCard, DashboardCardAdapter.DashboardCardViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dashboardcard, parent, false)
        return DashboardCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: DashboardCardViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class DashboardCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Reassigned in each bind, so the one listener set at creation always reports the card
         * currently shown; it stays null until the first bind.
         */
        private var onClick: (() -> Unit)? = null

        private val binding = ItemDashboardcardBinding.bind(view).apply {
            view.setDebouncedOnClickListener {
                onClick?.invoke()
            }
        }

        fun bind(dashboardCard: DashboardCard) {
            binding.title.text = dashboardCard.title
            binding.image.setBackgroundResource(drawableForPosition())

            // Uses the first preview value as the URL, drawn over the placeholder background;
            // first() requires imagePreviews to hold at least one entry.
            dashboardCard.imagePreviews.values.first().let { url ->
                GlideApp.with(itemView)
                    .load(url)
                    .withGridBackground()
                    .into(binding.image)
            }

            onClick = { onDashboardCardClick(dashboardCard) }
        }

        private fun drawableForPosition(): Int {
            // Even positions get blue and odd ones purple, so positions 0, 1 and 2 show blue,
            // purple, blue.
            if (bindingAdapterPosition % 2 == 0) {
                return R.drawable.collections_no_image_placeholder_blue
            }
            return R.drawable.collections_no_image_placeholder_purple
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DashboardCard>() {
            override fun areItemsTheSame(oldItem: DashboardCard, newItem: DashboardCard): Boolean {
                // Cards are matched by title alone, so two cards sharing a title count as the same
                // item.
                return oldItem.title == newItem.title
            }

            override fun areContentsTheSame(oldItem: DashboardCard, newItem: DashboardCard): Boolean {
                // Uses DashboardCard equality; same title with any other differing field rebinds
                // the row.
                return oldItem == newItem
            }
        }
    }
}
