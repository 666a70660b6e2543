/*
 * Hosts the login navigation graph and runs the navigation commands sent through the injected
 * NavigationDispatcher against its NavController. Each command arrives with a terminal flag, and a
 * terminal command also finishes the activity. Collection runs only while the lifecycle is at
 * least STARTED, and collectLatest cancels a handler still running when a newer command arrives.
 */
package com.dradetro.collective.app.ui.login

import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.ActivityLoginBinding
import com.dradetro.collective.app.ui.NavigationDispatcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    private lateinit var binding: ActivityLoginBinding

    @Inject
    lateinit var navigationDispatcher: NavigationDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast needs setContentView to run first, and needs the layout to hold a
        // NavHostFragment with this id.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.loginNavHost) as NavHostFragment
        val navController = navHostFragment.navController

        lifecycleScope.launch {
            navigationDispatcher.navigationCommands
                .flowWithLifecycle(lifecycle)
                .collectLatest { (command, isTerminal) ->
                    try {
                        command.invoke(navController)
                        // A terminal command ends the login flow.
                        if (isTerminal) {
                            finish()
                        }
                    } catch (e: IllegalArgumentException) {
                        Timber.e(e)
                    }
                }
        }
    }

}
