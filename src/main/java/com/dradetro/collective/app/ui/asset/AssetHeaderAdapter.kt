/*
 * Shows one asset's header as the only row of a RecyclerView. The adapter reports a single item
 * and wraps a header view supplied by the caller instead of inflating one. Binding loads the first
 * image preview with Glide, fills in the filename and wires the action buttons to the constructor
 * callbacks. The file type then decides which controls are visible and what a tap on the preview
 * does: play a video, open a document preview in a Custom Tab, or open a fullscreen image viewer.
 */
package com.dradetro.collective.app.ui.asset

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.imageviewer.StfalconImageViewer
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.ItemAssetHeaderBinding
import com.dradetro.collective.app.model.Asset
import com.dradetro.collective.app.model.FileType
import com.dradetro.collective.app.util.GlideApp
import com.dradetro.collective.app.util.setDebouncedOnClickListener
import com.dradetro.collective.app.util.extensions.withGridBackground

class AssetHeaderAdapter(
  private val asset: Asset,
  private val headerView: View,
  private val onDownloadClick: () -> Unit,
  private val onAddToCollectionClick: () -> Unit,
  private val onShareClick: () -> Unit,
  private val onVideoClick: () -> Unit,
  private val onCollectionsClick: () -> Unit
) : RecyclerView.Adapter<AssetHeaderAdapter.AssetViewHolder>() {

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): AssetViewHolder {
    // Every holder wraps the one headerView passed in, so marking it unrecyclable keeps
    // RecyclerView from putting that single view into its recycled pool.
    return AssetViewHolder(headerView).apply {
      setIsRecyclable(false)
    }
  }

  override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
    holder.bind(asset)
  }

  override fun getItemCount() = 1

  inner class AssetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ItemAssetHeaderBinding.bind(view)

    fun bind(asset: Asset) {
      // first() throws NoSuchElementException when imagePreviews is empty, and which preview
      // counts as first follows the map's iteration order.
      val imageUrl = asset.imagePreviews.values.first()
      GlideApp.with(itemView)
          .load(imageUrl)
          .withGridBackground()
          .placeholder(R.color.gray_85)
          .into(binding.imagePreview)
      binding.filename.text = asset.filename

      // The button is hidden when downloadFormats is null or empty, and the listener below is
      // attached either way.
      binding.downloadAsset.isVisible = !asset.downloadFormats.isNullOrEmpty()
      binding.downloadAsset.setDebouncedOnClickListener {
        onDownloadClick.invoke()
      }
      binding.addToCollection.setDebouncedOnClickListener {
        onAddToCollectionClick.invoke()
      }
      binding.shareAsset.isVisible = asset.shareLinkEnabled
      binding.shareAsset.setDebouncedOnClickListener {
        onShareClick.invoke()
      }
      binding.assetCollectionsGroup.setDebouncedOnClickListener {
        onCollectionsClick.invoke()
      }

      // Each branch sets fullscreenGroup, audioControlsWrapper and openVideo, so visibility from
      // an earlier file type does not carry over; the AUDIO branch attaches no listener to
      // imagePreview.
      when (asset.fileType) {
        FileType.VIDEO -> {
          binding.fullscreenGroup.isVisible = false
          binding.audioControlsWrapper.isVisible = false
          binding.openVideo.isVisible = true
          binding.imagePreview.setDebouncedOnClickListener {
            onVideoClick.invoke()
          }
        }
        FileType.AUDIO -> {
          binding.fullscreenGroup.isVisible = false
          binding.audioControlsWrapper.isVisible = true
          binding.openVideo.isVisible = false
        }
        FileType.DOCUMENT -> {
          binding.fullscreenGroup.isVisible = false
          binding.audioControlsWrapper.isVisible = false
          binding.openVideo.isVisible = false
          binding.imagePreview.setDebouncedOnClickListener {
            // When documentPreviews is null or empty, the tap does nothing.
            asset.documentPreviews?.values?.firstOrNull()?.let {
              val uri = Uri.parse(it)
              CustomTabsIntent.Builder().build().launchUrl(itemView.context, uri)
            }
          }
        }
        else -> {
          binding.fullscreenGroup.isVisible = true
          binding.audioControlsWrapper.isVisible = false
          binding.openVideo.isVisible = false
          // The viewer is built during binding with a one-item list holding the same URL as the
          // header preview, and it animates from imagePreview when shown.
          val fullscreenViewer = StfalconImageViewer.Builder(
              itemView.context,
              listOf(imageUrl)
          ) { view: ImageView, image: String ->
            GlideApp.with(itemView)
                .load(image)
                .placeholder(R.color.gray_85)
                .into(view)
          }.withTransitionFrom(binding.imagePreview)
              .build()
          binding.imagePreview.setDebouncedOnClickListener {
            fullscreenViewer.show()
          }
        }
      }
    }
  }
}
