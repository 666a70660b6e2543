/*
 * Builds the NavDirections used to leave the asset screen. Each companion factory returns an
 * object that pairs a navigation action id with an argument Bundle. The two actions that carry a
 * value wrap it in a private data class whose arguments getter builds a new Bundle on every read.
 * The collections action takes no arguments and uses ActionOnlyNavDirections.
 */
package com.dradetro.collective.app.ui.asset

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dradetro.collective.app.R

/**
 * The private constructor leaves the companion factories as the only way to use this class.
 */
class AssetFragmentDirections private constructor() {
  private data class ActionAssetFragmentToVideoPlayerFragment(
    val hlsVideoUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_assetFragment_to_videoPlayerFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Values are looked up by key, so this string must match the argument name the receiving
        // destination reads.
        result.putString("hlsVideoUrl", this.hlsVideoUrl)
        return result
      }
  }

  private data class ActionAssetFragmentToAddToCollectionBottomSheetFragment(
    val assetId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_assetFragment_to_addToCollectionBottomSheetFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("assetId", this.assetId)
        return result
      }
  }

  companion object {
    public fun actionAssetFragmentToVideoPlayerFragment(hlsVideoUrl: String): NavDirections =
        ActionAssetFragmentToVideoPlayerFragment(hlsVideoUrl)

    public fun actionAssetFragmentToAssetCollectionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_assetFragment_to_assetCollectionsFragment)

    public fun actionAssetFragmentToAddToCollectionBottomSheetFragment(assetId: String):
        NavDirections =
        ActionAssetFragmentToAddToCollectionBottomSheetFragment(assetId)
  }
}
