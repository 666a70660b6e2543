/*
 * Hosts the navigation host fragment and keeps the toolbar, big title, logos, avatar and bottom
 * navigation in step with the current destination, using several destination-changed listeners
 * registered in onCreate. Navigation commands come from the injected dispatcher, user data from
 * the view model, and permissions from the session manager, and each of these drives part of that
 * chrome. Bottom-navigation visibility is settled in two layers: the activity-level setter and the
 * controller exposed through MainUI. Both layers share the forceHideBottomNavigation flag and
 * check which menu items the permissions left visible. A settings dialog is built once in onCreate
 * and filled with the latest user each time it is shown.
 */
package com.dradetro.collective.app.ui

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.R
import com.dradetro.collective.app.api.AuthService
import com.dradetro.collective.app.api.SessionManager
import com.dradetro.collective.app.databinding.ActivityMainBinding
import com.dradetro.collective.app.databinding.DialogSettingsBinding
import com.dradetro.collective.app.util.GlideApp
import com.dradetro.collective.app.util.InitialsDrawable
import com.dradetro.collective.app.util.extensions.alsoLog
import com.dradetro.collective.app.util.extensions.toast
import com.dradetro.collective.app.util.setDebouncedOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), MainUI {

    lateinit var binding: ActivityMainBinding
    private lateinit var dialogViewBinding: DialogSettingsBinding
    private val viewModel: MainViewModel by viewModels()
    /**
     * The settings dialog and dialogViewBinding are assigned in setupSettingsDialog. The user
     * observer and the avatar click both use them, so that setup has to run before either can
     * fire.
     */
    private lateinit var settingsDialog: AlertDialog

    // Keeps the bottom navigation hidden even when a destination asks to show it
    private var forceHideBottomNavigation = false

    @Inject
    lateinit var navigationDispatcher: NavigationDispatcher

    @Inject
    lateinit var authService: AuthService

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * This is the prefix for the avatar and customer-logo URLs built in the user observer.
     */
    @Inject
    lateinit var baseUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // For a Hilt activity, injection happens inside super.onCreate, so the injected fields are
        // read only after this call.
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        val navController = navHostFragment.navController

        lifecycleScope.launch {
            // Log out if there is no saved auth token
            val authToken = sessionManager.getAuthToken()
            // Only a missing token triggers logout here. A token that is present is not checked
            // for validity at this point.
            if (authToken == null) {
                sessionManager.logout()
            }
        }

        lifecycleScope.launch {
            // flowWithLifecycle stops collecting while the activity is below STARTED and restarts
            // it afterwards. collectLatest cancels a running block if a newer pair arrives. Each
            // pair holds a command run against the nav controller and a flag that finishes the
            // activity after the command.
            navigationDispatcher.navigationCommands
                .flowWithLifecycle(lifecycle)
                .collectLatest { (command, shouldFinish) ->
                    command(navController)

                    if (shouldFinish) {
                        finish()
                    }
                }
        }

        val topLevelDestinations = setOf(
            R.id.homeFragment,
            R.id.collectionsFragment,
            R.id.categoriesFragment,
            R.id.portalsFragment,
        )

        // Destinations in this set get no up arrow and no drawer is attached. Because the fallback
        // returns false, navigateUp on a root destination does nothing instead of leaving the
        // activity; the click handler ignores the result.
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.toolbar.setNavigationOnClickListener {
            navController.navigateUp(appBarConfiguration)
        }

        // Destination listeners run on every change. This one shows the logo container on the home
        // destination only.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.logoContainer.isVisible = destination.id == R.id.homeFragment
        }

        binding.bottomNavView.setupWithNavController(navController)
        // The permissions observer set up here hides menu items, so bottomNavIsEnabled and the
        // activity setter depend on what it last applied.
        setupFeatureToggling()

        setupBigTitle(navController)

        // Switch the navigation icon depending on the destination
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when {
                // The asset screen always shows a close icon
                destination.id == R.id.assetFragment -> {
                    // The asset check comes first in the when, so the close icon takes priority
                    // over the other two branches.
                    binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_close_24)
                }
                // Root destinations show no navigation icon, and every other destination shows a
                // back arrow.
                appBarConfiguration.topLevelDestinations.contains(destination.id) ->
                    binding.toolbar.navigationIcon = null

                else -> binding.toolbar.setNavigationIcon(
                    R.drawable.ic_baseline_arrow_back_24
                )
            }
        }

        // Although this asks for the bar on every destination, the activity setter still respects
        // the forced-hide flag and the permissions, so the bar can stay hidden.
        navController.addOnDestinationChangedListener { _, _, _ ->
            // Show the bottom navigation by default on every destination
            setBottomNavVisibility(true)
        }

        setupSettingsDialog()

        // For a user with id 42, the avatar URL becomes "$baseUrl/users/42/avatar", and the
        // initials drawable shows while Glide loads it. Each new user value replaces the dialog's
        // show listener, so the dialog fills in the most recent user whenever it opens.
        viewModel.userLiveData.observe(this) { user ->
            FirebaseCrashlytics.getInstance().setUserId(user.id)

            val initialsDrawable = InitialsDrawable(user)
            val userAvatarUrl = "$baseUrl/users/${user.id}/avatar"

            GlideApp.with(this)
                .load(userAvatarUrl)
                .placeholder(initialsDrawable)
                .into(binding.avatar)

            settingsDialog.setOnShowListener {
                dialogViewBinding.name.setText(user.fullName)

                GlideApp.with(this)
                    .load(userAvatarUrl)
                    .placeholder(initialsDrawable)
                    .into(dialogViewBinding.avatar)

                dialogViewBinding.email.setText(user.email)
            }

            // The logo URL does not depend on the user, but it is reloaded on every user emission.
            val customerLogoUrl = "$baseUrl/customer/logo"
            GlideApp.with(this)
                .load(customerLogoUrl)
                .into(binding.customerLogo)
        }

        binding.avatar.setDebouncedOnClickListener {
            // The dialog's contents come from the user observer's show listener, so opening it
            // without a user would show empty fields.
            if (viewModel.userLiveData.value == null) {
                // If we don't have the user, there's not much we can do anyway
                return@setDebouncedOnClickListener
            }

            settingsDialog.show()
        }

        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.customerLogo.isVisible = destination.id == R.id.homeFragment
            // The customer logo and avatar appear only on home, which matches the logo container
            // listener above.
            binding.avatar.isVisible = destination.id == R.id.homeFragment
        }

        // Hide the bottom navigation while the keyboard is visible. Checking the IME insets
        // needs API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val rootLayout = binding.mainContainer

            fun hideBottomNavIfKeyboardIsVisible() {
                // rootWindowInsets is null when the view is not attached, and comparing with true
                // treats that case as keyboard hidden, which asks to show the bar.
                val isImeShown = rootLayout.rootWindowInsets?.isVisible(WindowInsets.Type.ime()) == true
                setBottomNavVisibility(!isImeShown)
            }

            // If a layout already exists, the check runs at once; otherwise it waits for the first
            // layout so that insets are available. In either case, the global layout listener
            // stays registered and re-checks on every layout pass of the tree.
            if (ViewCompat.isLaidOut(rootLayout) && !rootLayout.isLayoutRequested) {
                hideBottomNavIfKeyboardIsVisible()

                rootLayout.viewTreeObserver.addOnGlobalLayoutListener {
                    hideBottomNavIfKeyboardIsVisible()
                }
            } else {
                rootLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                        oldTop: Int, oldRight: Int, oldBottom: Int,
                    ) {
                        // It won't be triggered again
                        v.removeOnLayoutChangeListener(this)

                        hideBottomNavIfKeyboardIsVisible()

                        rootLayout.viewTreeObserver.addOnGlobalLayoutListener {
                            hideBottomNavIfKeyboardIsVisible()
                        }
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Fetch the user every time the activity resumes
        viewModel.fetchUser()
    }

    private fun setupFeatureToggling() {
        val menu = binding.bottomNavView.menu

        sessionManager.userPermissionsLiveData.observe(this) { permissions ->
            val categoriesMenuItem = menu.findItem(R.id.categoriesFragment)
            // For example, if canAccessCategories is false and canAccessCollections is true, only
            // the categories item is hidden and the bar stays shown. If both are false, the bar is
            // hidden. The portals item is never changed here.
            categoriesMenuItem.isVisible = permissions.canAccessCategories

            val collectionsMenuItem = menu.findItem(R.id.collectionsFragment)
            collectionsMenuItem.isVisible = permissions.canAccessCollections

            setBottomNavVisibility(
                permissions.canAccessCategories || permissions.canAccessCollections
            )
        }
    }

    private fun setupBigTitle(navController: NavController) {
        // Only categories, collections and portals show the big title. Every other destination
        // hides it and clears the text, so no stale label is left behind.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.categoriesFragment -> {
                    binding.bigTitleContainer.isVisible = true
                    binding.bigTitle.setText(R.string.dashboard_destination_label_categories)
                }

                R.id.collectionsFragment -> {
                    binding.bigTitleContainer.isVisible = true
                    binding.bigTitle.setText(R.string.dashboard_destination_label_collections)
                }

                R.id.portalsFragment -> {
                    binding.bigTitleContainer.isVisible = true
                    binding.bigTitle.setText(R.string.dashboard_destination_label_portals)
                }

                else -> {
                    binding.bigTitleContainer.isVisible = false
                    binding.bigTitle.setText(null)
                }
            }
        }
    }

    private fun setupSettingsDialog() {
        // The view is inflated with no parent because the dialog owns it. The binding is kept in a
        // field so the show listener can fill in the name, avatar and email later.
        val dialogView = View.inflate(this, R.layout.dialog_settings, null)
        dialogViewBinding = DialogSettingsBinding.bind(dialogView)
        settingsDialog = MaterialAlertDialogBuilder(this)
            .setView(dialogView)
            .create()

        dialogViewBinding.version.text = "2.0.40 (108)"
        dialogViewBinding.gitHash.text = "HEAD"

        dialogViewBinding.invalidateAuthentication.isVisible = false
        dialogViewBinding.invalidateAuthentication.setDebouncedOnClickListener {
            lifecycleScope.launch {
                val response = authService.logout().alsoLog()

                if (response is NetworkResponse.Success) {
                    toast(
                        "Auth token invalidated; the next network request made will force a " +
                            "logout."
                    )
                }
            }
        }
        dialogViewBinding.crashButton.isVisible = false
        dialogViewBinding.crashButton.setDebouncedOnClickListener {
            // Throw an unchecked exception to test crash reporting
            throw RuntimeException("Test crash")
        }

        dialogViewBinding.help.setOnClickListener {
            // The settings dialog is dismissed before the help page opens in a custom tab.
            settingsDialog.dismiss()

            val customTabsIntent = CustomTabsIntent.Builder().build()

            customTabsIntent.launchUrl(
                this,
                Uri.parse("https://community.vendor.example/help")
            )
        }
        dialogViewBinding.logout.setOnClickListener {
            // The settings dialog closes first so that only the confirmation is on screen. Only
            // the positive button calls viewModel.logout; cancelling leaves the session untouched.
            settingsDialog.dismiss()

            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.settings_logout_dialog_title)
                .setMessage(R.string.settings_logout_dialog_message)
                .setPositiveButton(R.string.settings_logout_dialog_action_log_out) { dialog, _ ->
                    viewModel.logout()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.all_cancel) { dialog, _ -> dialog.cancel() }
                .show()
        }
    }

    /**
     * This exposes the private controller object through the MainUI interface.
     */
    override val mainNavigationUiController: MainNavigationUiController
        get() = _mainNavigationUiController

    private val _mainNavigationUiController = object : MainNavigationUiController() {
        override fun setToolbarVisibility(visible: Boolean) {
            // doOnPreDraw runs the change once, just before the next draw of the app bar, rather
            // than immediately.
            binding.appBarLayout.doOnPreDraw {
                // Collapse the toolbar by setting its height to zero instead of changing
                // its visibility
                it.layoutParams.height = if (visible) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    0
                }

                // Reassign to apply the new height
                it.layoutParams = it.layoutParams
            }
        }

        // The show path clears the flag before calling the activity setter, because that setter
        // refuses to show the bar while the flag is set. The hide path slides the bar down, sets
        // the flag and marks the bar gone. If bottomNavIsEnabled returns false, neither branch
        // runs and the flag keeps its previous value.
        override fun setBottomNavVisibility(visible: Boolean) {
            if (visible) {
                // Do not set visibility to VISIBLE if bottom navigation is disabled
                if (bottomNavIsEnabled()) {
                    forceHideBottomNavigation = false
                    // The activity-level setter also keeps the bar hidden without categories and
                    // collections
                    this@MainActivity.setBottomNavVisibility(true)
                    // Force the bottom nav show to ensure it is visible
                    bottomNavBehavior.slideUp(binding.bottomNavView)
                }
            } else {
                if (bottomNavIsEnabled()) {
                    // Hide the bottom nav and then make it invisible to make sure it is actually
                    // invisible
                    bottomNavBehavior.slideDown(binding.bottomNavView)
                    // Once the flag is set, later activity-level calls, such as the destination
                    // listener and the keyboard check, keep the bar hidden until the show path
                    // clears it.
                    forceHideBottomNavigation = true

                    binding.bottomNavView.isGone = true
                }
            }
        }
    }

    /**
     * The behavior is read from the bar's CoordinatorLayout params on each access. The casts throw
     * if the bar is not a CoordinatorLayout child with this behavior.
     */
    private val bottomNavBehavior: HideBottomViewOnScrollBehavior<BottomNavigationView>
        get() = (binding.bottomNavView.layoutParams as CoordinatorLayout.LayoutParams).behavior as
            HideBottomViewOnScrollBehavior<BottomNavigationView>

    override fun setTitle(title: String, subtitle: String?) {
        binding.toolbar.title = title
        binding.toolbar.subtitle = subtitle
    }

    override fun getToolbar(): MaterialToolbar {
        return binding.toolbar
    }

    override fun createSnackbar(@StringRes resId: Int, anchorView: View?): Snackbar {
        // Snackbar.make does not show the snackbar, so callers must call show. With
        // LENGTH_INDEFINITE it stays until it is dismissed. An explicit anchor takes priority over
        // the bottom navigation.
        return Snackbar.make(binding.mainContainer, resId, Snackbar.LENGTH_INDEFINITE)
            .also { snackbar ->
                if (anchorView != null) {
                    snackbar.anchorView = anchorView
                } else if (binding.bottomNavView.isVisible) {
                    // Anchor above the bottom navigation only while it is visible
                    snackbar.anchorView = binding.bottomNavView
                }
            }
    }

    /**
     * Unlike the activity setter, this also counts the portals item. If only portals is visible,
     * this returns true, yet the activity setter still hides the bar.
     */
    override fun bottomNavIsEnabled(): Boolean =
        with(binding.bottomNavView) {
            // Enabled if any of the categories, collections or portals items is visible
            menu.findItem(R.id.categoriesFragment).isVisible ||
                menu.findItem(R.id.collectionsFragment).isVisible ||
                menu.findItem(R.id.portalsFragment).isVisible
        }

    /**
     * This setter never clears forceHideBottomNavigation, so a forced hide wins over a request to
     * show. Like setupFeatureToggling, it shows the bar only while categories or collections are
     * permitted.
     */
    internal fun setBottomNavVisibility(visible: Boolean) {
        // For example, with visible true, the flag false, categories hidden and collections shown,
        // the bar is shown. With the flag true, the bar is hidden whatever the menu holds.
        binding.bottomNavView.isVisible = visible && !forceHideBottomNavigation &&
            with(binding.bottomNavView.menu) {
                findItem(R.id.categoriesFragment).isVisible || findItem(R.id.collectionsFragment).isVisible
            }
    }
}
