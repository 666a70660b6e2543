/*
 * Plays one HLS video, whose URL comes from the navigation arguments, through a PlayerManager that
 * is built in onCreate and registered as an observer of the fragment's lifecycle. Once the view
 * exists, the fragment observes the manager's player LiveData and attaches each emitted player to
 * the player view. In landscape it hides the navigation UI and the status bar when the view is
 * created, and it shows them again in onDestroyView and onDestroy. The manager's state bundle is
 * saved under one key and passed back to the constructor when the fragment is recreated.
 */
package com.dradetro.collective.app.ui.asset.videoplayer

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.FragmentVideoPlayerBinding
import com.dradetro.collective.app.ui.MainBaseFragment
import com.dradetro.collective.app.ui.asset.PlayerManager
import com.dradetro.collective.app.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.OkHttpClient
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class VideoPlayerFragment : Hilt_VideoPlayerFragment(R.layout.fragment_video_player) {

    companion object {
        /**
         * Bundle key for the PlayerManager state that is written in onSaveInstanceState and read
         * in onCreate.
         */
        private const val KEY_PLAYER_MANAGER_STATE = "key_player_manager_state"
    }

    override val lockedToPortrait = false

    private val binding by viewBinding(FragmentVideoPlayerBinding::bind)
    private val args: VideoPlayerFragmentArgs by navArgs()
    private lateinit var playerManager: PlayerManager

    @Inject
    lateinit var okHttpClient: OkHttpClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than onViewCreated, so the manager lives with the fragment and
        // survives a view being destroyed and recreated. On a first launch the saved bundle is
        // null.
        playerManager = PlayerManager(
            requireContext(),
            okHttpClient,
            args.hlsVideoUrl,
            true,
            savedInstanceState?.getBundle(KEY_PLAYER_MANAGER_STATE)
        )
        lifecycle.addObserver(playerManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The orientation is checked again at destroy time, matching the landscape-only hide in
        // onViewCreated.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Unhide the nav view
            mainNavigationUiController.setNavigationUiVisibility(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Hide the nav view for video
            mainNavigationUiController.setNavigationUiVisibility(false)
        }

        // The bottom padding is cleared only when bottom navigation is disabled. The other three
        // sides keep their current values.
        if (!bottomNavIsEnabled()) {
            with(binding.videoPlayerContainer) { setPadding(paddingLeft, paddingTop, paddingRight, 0) }
        }

        binding.playerView.setShowRewindButton(false)
        binding.playerView.setShowFastForwardButton(false)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
        // null emission is passed to setPlayer as well, which detaches the view.
        playerManager.playerLiveData.observe(viewLifecycleOwner) { player ->
            binding.playerView.setPlayer(player)

            // A listener is added for each non-null player that is emitted.
            player?.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    Timber.d(error)
                    createSnackbar(R.string.video_player_error)
                        .setAction(R.string.all_retry) {
                            // Retry pops this destination and navigates to it again with the same
                            // arguments. The new fragment gets no saved state, so its
                            // PlayerManager starts without a restored bundle.
                            findNavController().popBackStack()
                            findNavController().navigate(R.id.videoPlayerFragment, arguments)
                        }
                        .show()
                }
            })
        }

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // API 30 and above use WindowInsetsController. Older versions fall back to the
            // deprecated system UI visibility flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requireActivity().window.insetsController?.apply {
                    hide(WindowInsets.Type.statusBars())
                    // The hidden status bar can still be revealed briefly by swiping.
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                @Suppress("DEPRECATION")
                requireActivity().window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // On API 30 and above, only the status bar hidden in onViewCreated is shown again. On
        // older versions every flag is reset to visible.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requireActivity().window.insetsController?.apply {
                    show(WindowInsets.Type.statusBars())
                }
            } else {
                @Suppress("DEPRECATION")
                requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Whatever PlayerManager exposes at save time is what onCreate hands back to it after
        // recreation.
        outState.putBundle(KEY_PLAYER_MANAGER_STATE, playerManager.savedInstanceState)
    }
}
