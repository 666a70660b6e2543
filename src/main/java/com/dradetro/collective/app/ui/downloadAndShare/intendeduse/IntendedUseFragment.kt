/*
 * Lists intended-use values, lets the user select one, optionally collects free-text details in a
 * dialog, and saves the choice. Selection and details go to the view model, which publishes
 * wrapper lists that the adapter renders. A load error shows a snackbar that stays until
 * dismissed. Values are fetched once the observers are attached, and the Done menu item saves
 * before dismissing.
 */
package com.dradetro.collective.app.ui.downloadAndShare.intendeduse

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.DialogIntendedUseDetailsBinding
import com.dradetro.collective.app.databinding.FragmentIntendedUseBinding
import com.dradetro.collective.app.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IntendedUseFragment :
    Hilt_IntendedUseFragment(R.layout.fragment_intended_use) {

    private val binding by viewBinding(FragmentIntendedUseBinding::bind)
    private val viewModel by viewModels<IntendedUseViewModel>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        binding.intendedUseToolbar.setNavigationOnClickListener {
            dismiss()
        }

        val adapter = IntendedUseValueWrappersAdapter {
            viewModel.onIntendedUseValueSelected(it.intendedUseValue.id)
            // The selection is reported before the dialog opens, so cancelling the dialog keeps
            // the new selection and leaves the stored details unchanged.
            if (it.intendedUseValue.supportsDetails) {
                // prompt user to enter details
                val dialogBinding = DialogIntendedUseDetailsBinding.inflate(layoutInflater)
                dialogBinding.intendedUseDetailsInput.setText(it.details)
                // Highlights all existing text so that typing replaces it; this is skipped when
                // the details are null or blank.
                if (!it.details.isNullOrBlank()) {
                    dialogBinding.intendedUseDetailsInput.setSelection(0, it.details.length)
                }
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.asset_agreements_intended_use_other_dialog_message)
                    .setView(dialogBinding.root)
                    .setPositiveButton(R.string.all_save) { di, _ ->
                        di.dismiss()
                        // Details reach the view model only on Save; Cancel throws away whatever
                        // was typed.
                        viewModel.onDetailsEntered(
                            it.intendedUseValue.id,
                            dialogBinding.intendedUseDetailsInput.text.toString()
                        )
                    }
                    .setNegativeButton(R.string.all_cancel) { di, _ -> di.cancel() }
                    .show()
            }
        }
        binding.intendedUseValuesRecycler.adapter = adapter
        binding.intendedUseValuesRecycler.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )

        // Tied to the view lifecycle, so list updates and errors stop once the view is destroyed.
        viewModel.intendedUseValueWrappers.observe(viewLifecycleOwner, adapter::submitList)
        viewModel.errors.observe(viewLifecycleOwner) {
            Snackbar.make(
                view,
                R.string.asset_agreements_intended_use_error_loading,
                Snackbar.LENGTH_INDEFINITE
            ).show()
        }

        // Runs on each view creation, so a recreated view fetches again.
        viewModel.fetchIntendedUseValues()

        binding.intendedUseToolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.actionDone) {
                viewModel.saveSelectedIntendedUseValue()
                dismiss()
                true
            } else {
                // Returning false leaves any other menu item unhandled here.
                false
            }
        }
    }

}
