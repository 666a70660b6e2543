/*
 * Paging load-state adapter that shows a spinner while loading, and an error message with a retry
 * button on failure. Pressing the button calls the retry lambda given by its owner.
 */
package com.dradetro.collective.app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.ItemSimpleLoadStateBinding
import com.dradetro.collective.app.util.setDebouncedOnClickListener

class SimpleLoadStateAdapter(
    private val retry: () -> Unit
) : LoadStateAdapter<SimpleLoadStateAdapter.LoadStateViewHolder>() {

    companion object {
        const val LOAD_STATE_VIEW_TYPE = 0
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple_load_state, parent, false)
            .let { LoadStateViewHolder(it) }
    }

    /**
     * Every load state maps to the same view type, so one layout serves both loading and error
     * rows.
     */
    override fun getStateViewType(loadState: LoadState) = LOAD_STATE_VIEW_TYPE

    inner class LoadStateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: ItemSimpleLoadStateBinding = ItemSimpleLoadStateBinding.bind(itemView)

        init {
            // The holder is an inner class so that this listener can call the adapter's retry
            // lambda.
            binding.retry.setDebouncedOnClickListener {retry() }
        }

        fun bind(loadState: LoadState) = with(binding) {
            // NotLoading hides all three views; Error shows both the retry button and the error
            // message, and Loading shows only the spinner.
            loading.isVisible = loadState is LoadState.Loading
            retry.isVisible = loadState is LoadState.Error
            error.isVisible = loadState is LoadState.Error
        }
    }
}
