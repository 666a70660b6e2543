/*
 * Builds the multi-select FAB menu popup after the anchor view has been laid out, so its measured
 * width is known. The listener detaches itself on the first layout change and puts the new
 * PopupWindow into the shared ObjectRef, where code holding the same ref can reach it.
 */
package com.dradetro.collective.app.ui.search

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.dradetro.collective.app.databinding.ViewAssetSearchMultiSelectFabMenuBinding
import com.dradetro.collective.app.util.extensions.dpToPx
import kotlin.jvm.internal.Ref

private class SearchFragmentFabMenuLayoutListener(
  private val popupWindowRef: Ref.ObjectRef<PopupWindow?>,
  private val fabMenuBinding: ViewAssetSearchMultiSelectFabMenuBinding,
  private val anchorView: View,
  private val fragment: SearchFragment,
) :
  View.OnLayoutChangeListener {
  override fun onLayoutChange(
    view: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int,
  ) {
    view.removeOnLayoutChangeListener(this)
    // Width is 70% of the anchor, e.g. a 400 px anchor gives 280 px; height wraps the menu and
    // true makes the popup focusable.
    popupWindowRef.element = PopupWindow(fabMenuBinding.root, (anchorView.measuredWidth * 0.7).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT, true)
    popupWindowRef.element!!.elevation = fragment.resources.dpToPx(6f)
  }
}
