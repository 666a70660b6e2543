/*
 * Shows a login access code with how long it stays valid, and lets the user copy the code or
 * request a new one. The fragment observes two streams from its view model: view state is drawn
 * into the bound views, and error messages are shown as long snackbars. A fresh code is requested
 * every time the view is created and on each refresh tap.
 */
package com.dradetro.collective.app.ui.login

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.core.content.getSystemService
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.FragmentAccessCodeBinding
import com.dradetro.collective.app.util.setDebouncedOnClickListener
import com.dradetro.collective.app.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AccessCodeFragment : Hilt_AccessCodeFragment(R.layout.fragment_access_code, R.style.Theme_Widen_Login_Purple) {

    private val binding by viewBinding(FragmentAccessCodeBinding::bind)

    private val viewModel: AccessCodeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            binding.apply {
                accessCode.text = viewState.accessCode
                // When validForSeconds is null, the instructions keep their previous text. Seconds
                // become whole minutes by integer division, so 150 gives 2 and anything under 60
                // gives 0, which picks both the plural form and the number shown.
                viewState.validForSeconds?.let { numSeconds ->
                    instructions2.text = resources.getQuantityString(
                        R.plurals.welcome_instructions2,
                        numSeconds / 60,
                        numSeconds / 60
                    )
                }
            }
        }

        viewModel.errorEvents.observe(viewLifecycleOwner) { message ->
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            snackbar.show()
        }

        binding.copyAccessCode.setDebouncedOnClickListener {
            val accessCodeText = binding.accessCode.text
            val clipboard = requireContext().getSystemService<ClipboardManager>()
            val clip = ClipData.newPlainText("copied accessCode", accessCodeText)
            // If the clipboard service is unavailable, nothing is copied, but the confirmation
            // snackbar still appears.
            clipboard?.setPrimaryClip(clip)

            val snackbar =
                Snackbar.make(it, R.string.welcome_message_copied, Snackbar.LENGTH_SHORT)
            snackbar.show()
        }

        binding.accessCodeRefresh.setDebouncedOnClickListener {
            viewModel.refreshAccessCode()
        }

        // This runs on every view creation, including after a configuration change, so each new
        // view fetches its own code.
        viewModel.refreshAccessCode()
    }
}
