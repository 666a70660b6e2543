/*
 * Shows intended-use choices as a list of radio buttons, one row per wrapper, and passes a tapped
 * row's wrapper to the constructor callback. ListAdapter compares each new list with the old one
 * through DIFF_CALLBACK. Rows match by the wrapped value's id, and a matched row is rebound only
 * when its wrapper is no longer equal to the old one. Each bind rewrites the row's label, checked
 * state and click listener.
 */
package com.dradetro.collective.app.ui.downloadAndShare.intendeduse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.ItemIntendedUseValueBinding

class IntendedUseValueWrappersAdapter(
    private val onIntendedUseValueClick: (value: IntendedUseValueWrapper) -> Unit
) : ListAdapter<IntendedUseValueWrapper, IntendedUseValueWrappersAdapter.IntendedUseValueWrapperViewHolder>(
    DIFF_CALLBACK
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntendedUseValueWrapperViewHolder {
        // The parent is passed only for layout parameters, with attach set to false, because
        // RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_intended_use_value, parent, false)
        return IntendedUseValueWrapperViewHolder(view)
    }

    override fun onBindViewHolder(holder: IntendedUseValueWrapperViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Identity is the wrapped value's id, so a row whose selection or details changed counts
         * as the same item with new contents and is redrawn in place.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IntendedUseValueWrapper>() {
            override fun areItemsTheSame(
                oldItem: IntendedUseValueWrapper,
                newItem: IntendedUseValueWrapper
            ): Boolean {
                return oldItem.intendedUseValue.id == newItem.intendedUseValue.id
            }

            override fun areContentsTheSame(
                oldItem: IntendedUseValueWrapper,
                newItem: IntendedUseValueWrapper
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    inner class IntendedUseValueWrapperViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemIntendedUseValueBinding.bind(view)
        private var intendedUseValueWrapper: IntendedUseValueWrapper? = null

        fun bind(intendedUseValueWrapper: IntendedUseValueWrapper) {
            this.intendedUseValueWrapper = intendedUseValueWrapper

            // A value that supports details and has non-blank details gets the formatted label
            // with both display name and details. Null or whitespace-only details fall back to the
            // bare display name.
            val detailsEnteredText =
                if (intendedUseValueWrapper.intendedUseValue.supportsDetails && !intendedUseValueWrapper.details.isNullOrBlank()) {
                    itemView.context.getString(
                        R.string.asset_agreements_intended_use_display_other,
                        intendedUseValueWrapper.intendedUseValue.displayName,
                        intendedUseValueWrapper.details
                    )
                } else {
                    intendedUseValueWrapper.intendedUseValue.displayName
                }
            binding.radioButton.text = detailsEnteredText
            // Set on every bind because holders are recycled, so a row would otherwise keep a
            // previous item's checked state.
            binding.radioButton.isChecked = intendedUseValueWrapper.selected
            // The listener is replaced on each bind so that a click reports this position's
            // current wrapper, not one bound earlier to a recycled holder.
            binding.radioButton.setOnClickListener { onIntendedUseValueClick(intendedUseValueWrapper) }
        }
    }
}
