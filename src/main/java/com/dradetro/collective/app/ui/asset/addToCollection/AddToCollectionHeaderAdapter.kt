/*
 * Supplies a single header row with a search box and a new-collection input. Text typed in the
 * search box is debounced and passed to a suspend callback in the given scope. Pressing Done or
 * Enter in the input passes its text to the create callback. Toggling isNewCollectionVisible
 * rebinds the row so the input group is shown or hidden.
 */
package com.dradetro.collective.app.ui.asset.addToCollection

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.ItemAddToCollectionHeaderBinding
import com.dradetro.collective.app.util.extensions.textChanges

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AddToCollectionHeaderAdapter(
    private val coroutineScope: CoroutineScope,
    private val onCreateNewCollection: (String) -> Unit,
    private val onSearchChangeAction: suspend (CharSequence?) -> Unit
) : RecyclerView.Adapter<AddToCollectionHeaderAdapter.AddToCollectionHeaderViewHolder>() {

    var isNewCollectionVisible: Boolean = false
        set(value) {
            field = value
            // Rebinds the one row so that bind() applies the new visibility.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AddToCollectionHeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_add_to_collection_header, parent, false
            )
        )

    override fun onBindViewHolder(holder: AddToCollectionHeaderViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        return 1
    }

    inner class AddToCollectionHeaderViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        private val binding: ItemAddToCollectionHeaderBinding = ItemAddToCollectionHeaderBinding.bind(view)

        private var textChangesJob: Job? = null

        fun bind() {
            binding.newCollectionInput.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    val newCollectionName = binding.newCollectionInput.text.toString()
                    // The name is passed exactly as typed, and empty text is not filtered here.
                    onCreateNewCollection(newCollectionName)
                }
                // Returning true consumes every editor action, not only Done or Enter.
                return@setOnEditorActionListener true
            }

            binding.newCollectionGroup.isVisible = isNewCollectionVisible

            // Each bind cancels the previous collector first, so repeated binds of this holder
            // never leave two flows calling onSearchChangeAction.
            textChangesJob?.cancel()
            // Only text left unchanged for 200 ms is emitted. For example, typing "abc" quickly
            // yields one call with "abc".
            textChangesJob = binding.collectionSearch.textChanges()
                .debounce(200)
                .onEach(onSearchChangeAction)
                .launchIn(coroutineScope)
        }
    }
}
