/*
 * Shows the search facets in a full-height bottom sheet as collapsible groups of checkboxes, and
 * passes the checked choices to the search view model. onViewCreated builds one group per facet
 * and one checkbox per value from viewModel.currentFacets. It tags each checkbox with its
 * ActiveFacet and collects them in checkboxes. onCreateDialog adds the select button once the
 * dialog shows. Select sends the tags of the checked boxes to setActiveFacets, clear sends null,
 * and close cancels with no call.
 */
package com.dradetro.collective.app.ui.search

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.FragmentBottomSheetFilterBinding
import com.dradetro.collective.app.databinding.ViewFacetBinding
import com.dradetro.collective.app.databinding.ViewFacetValueBinding
import com.dradetro.collective.app.model.FacetType
import com.dradetro.collective.app.util.setDebouncedOnClickListener
import com.dradetro.collective.app.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FilterBottomSheetFragment :
    Hilt_FilterBottomSheetFragment(R.layout.fragment_bottom_sheet_filter) {

    /**
     * Scoped to searchGraph, so this sheet reads and writes the same SearchViewModel instance as
     * the other destinations in that graph.
     */
    private val viewModel: SearchViewModel by navGraphViewModels(R.id.searchGraph)
    private val binding by viewBinding(FragmentBottomSheetFilterBinding::bind)
    /**
     * Holds every value checkbox, in facet order and then value order, so setFacetFilters can read
     * the selection without walking the view tree.
     */
    private val checkboxes: MutableList<CheckBox> = mutableListOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.setOnShowListener {
            // The select button is inflated into the dialog's container view with attachToRoot set
            // to true, only after the dialog is shown.
            val container = dialog.findViewById<View>(R.id.container)!! as ViewGroup
            LayoutInflater.from(container.context).inflate(R.layout.view_select_filters, container, true)
            val selectFilters = container.findViewById<Button>(R.id.selectFilters)
            selectFilters.setDebouncedOnClickListener {
                // The filters are applied before the dismiss, so the selection is sent from the
                // checkbox states as they stand when the button is pressed.
                setFacetFilters()
                dialog.dismiss()
            }

            // Let the bottom sheet fill the screen and open fully expanded.
            val parentLayout =
                dialog.findViewById<View>(R.id.design_bottom_sheet)!!
            val layoutParams = parentLayout.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            parentLayout.layoutParams = layoutParams
            val behavior = BottomSheetBehavior.from(parentLayout)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inflater = LayoutInflater.from(requireContext())

        // A null currentFacets gives an empty list, so the sheet shows no groups. Facets of type
        // UNKNOWN are dropped.
        val facets = viewModel.currentFacets?.filterNot { it.type == FacetType.UNKNOWN } ?: emptyList()

        facets.forEach { facet ->
            val facetViewBinding = ViewFacetBinding.inflate(inflater, binding.facetsList, false)

            facetViewBinding.facetKey.text = facet.displayName
            // Each facet gets its own captured flag, so toggling one group leaves the others
            // alone. It starts false, so the first click expands.
            var expanded = false
            // Handle facet expand and collapse icon and content view visibility.
            facetViewBinding.facetHeader.setDebouncedOnClickListener {
                expanded = !expanded
                facetViewBinding.facetValuesLayout.visibility = if (expanded) View.VISIBLE else View.GONE
                if (expanded) {
                    facetViewBinding.expandIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                } else {
                    facetViewBinding.expandIcon.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                }
            }

            // Expand facets that have applied filters.
            if (facet.values.any { value -> value.isApplied }) {
                // Goes through the listener set just above, so expanded, visibility and icon stay
                // in step. It only works because the listener is registered first.
                facetViewBinding.facetHeader.performClick()
            }

            facet.values.forEach { facetValue ->
                val facetValueBinding = ViewFacetValueBinding.inflate(
                        layoutInflater,
                        facetViewBinding.facetValuesLayout,
                        false
                )
                facetValueBinding.facetValueCheckBox.text = facetValue.value
                // Starts from isApplied, so reopening the sheet shows the filters already in
                // force.
                facetValueBinding.facetValueCheckBox.isChecked = facetValue.isApplied
                facetViewBinding.facetValuesLayout.addView(facetValueBinding.root)
                // The tag carries both the facet and the value, letting setFacetFilters rebuild
                // the selection from the checkboxes alone.
                facetValueBinding.root.tag = ActiveFacet(facet, facetValue)
                checkboxes.add(facetValueBinding.root)
            }

            binding.facetsList.addView(facetViewBinding.root)
        }

        binding.clearFilters.setDebouncedOnClickListener {
            clearFacetFilters()
            dialog?.dismiss()
        }

        binding.closeFilters.setDebouncedOnClickListener {
            // Cancel calls neither setter, so the view model's active facets stay as they were.
            dialog?.cancel()
        }
    }

    private fun setFacetFilters() {
        viewModel.setActiveFacets(
            checkboxes.filter { checkbox -> checkbox.isChecked }.map { it.tag as ActiveFacet })
    }

    private fun clearFacetFilters() {
        viewModel.setActiveFacets(null)
    }
}
