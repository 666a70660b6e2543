/*
 * Lists an asset's metadata entries, one row per Metadata item, and inflates item_metadata for
 * each holder it creates.
 */
package com.dradetro.collective.app.ui.asset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.ItemMetadataBinding
import com.dradetro.collective.app.model.Metadata

/**
 * The list is read by position and never replaced, so the row count is fixed when the adapter is
 * constructed.
 */
class AssetMetadataAdapter(private val metadata: List<Metadata>) :
    RecyclerView.Adapter<AssetMetadataAdapter.MetadataViewHolder>() {

  override fun getItemCount() = metadata.size

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): MetadataViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val view = layoutInflater.inflate(R.layout.item_metadata, parent, false)
    return MetadataViewHolder(view)
  }

  override fun onBindViewHolder(
    holder: MetadataViewHolder,
    position: Int
  ) {
    holder.bind(metadata[position])
  }

  class MetadataViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ItemMetadataBinding.bind(view)

    fun bind(metadata: Metadata) {
      binding.name.text = metadata.displayName
      // joinToString with no arguments separates values with ", ", so the values "a" and "b"
      // display as "a, b" and an empty list displays as an empty string.
      binding.value.text = metadata.values.joinToString()
    }
  }
}
