/*
 * Shows a welcome screen whose access-code button sends a navigation command to the access code
 * screen through NavigationDispatcher. The fragment does not navigate by itself. LoginActivity
 * collects the command and runs it against its own NavController.
 */
package com.dradetro.collective.app.ui.login

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.FragmentWelcome2Binding
import com.dradetro.collective.app.ui.NavigationDispatcher
import com.dradetro.collective.app.util.setDebouncedOnClickListener
import com.dradetro.collective.app.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class Welcome2Fragment :
    Hilt_Welcome2Fragment(R.layout.fragment_welcome2, R.style.Theme_Widen_Login_Green) {

    private val binding: FragmentWelcome2Binding by viewBinding(FragmentWelcome2Binding::bind)

    @Inject
    lateinit var navigationDispatcher: NavigationDispatcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.getAccessCode) {
            setDebouncedOnClickListener {
                // launchWhenResumed holds the emission until the view lifecycle is resumed. The
                // coroutine is cancelled when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    navigationDispatcher.emit {
                        it.navigate(Welcome2FragmentDirections.actionWelcome2FragmentToAccessCodeFragment())
                    }
                }
            }
        }
    }
}
