/*
 * Shows the first login-flow welcome screen, swapping in alternate title and intro text when the
 * session manager reports that the last logout was forced. The get-started button moves to the
 * next welcome screen through the injected navigation dispatcher, and back closes the activity.
 */
package com.dradetro.collective.app.ui.login

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.dradetro.collective.app.R
import com.dradetro.collective.app.api.SessionManager
import com.dradetro.collective.app.databinding.FragmentWelcomeBinding
import com.dradetro.collective.app.ui.NavigationDispatcher
import com.dradetro.collective.app.util.setDebouncedOnClickListener
import com.dradetro.collective.app.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class WelcomeFragment : Hilt_WelcomeFragment(R.layout.fragment_welcome, R.style.Theme_Widen_Login_Yellow) {

    @Inject
    lateinit var navigationDispatcher: NavigationDispatcher

    @Inject
    lateinit var sessionManager: SessionManager

    private val binding by viewBinding(FragmentWelcomeBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as the lifecycle owner means the callback is only enabled while the
        // fragment is at least started; finishing the activity makes back leave the app instead of
        // popping to an earlier destination.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The check is a suspend call, so it runs in the view's scope and is cancelled if the view
        // is destroyed first; when the flag is false the layout's default text stays.
        viewLifecycleOwner.lifecycleScope.launch {
            if (sessionManager.getLastLogoutWasForced()) {
                binding.title.setText(R.string.welcome_title_alt)
                binding.intro.setText(R.string.welcome_intro_alt)
            }
        }

        binding.getStarted.setDebouncedOnClickListener {
            // Holds the navigation until the view lifecycle is resumed, so a click landing during
            // a transition is not acted on while the fragment is paused.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                navigationDispatcher.emit {
                    it.navigate(WelcomeFragmentDirections.actionWelcomeFragmentToWelcome2Fragment())
                }
            }
        }
    }
}
