/*
 * Owns one ExoPlayer tied to a lifecycle. It builds and prepares the player on resume and releases
 * it on pause, saving the playback position into a Bundle so that playback restarts from there.
 * Observers get the current player, or null after release, through LiveData. Setting url loads the
 * new media into the player, and builds a player first if none exists.
 */
package com.dradetro.collective.app.ui.asset

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory

import okhttp3.OkHttpClient

import kotlin.math.max

class PlayerManager(
    private val context: Context,
    okHttpClient: OkHttpClient,
    url: String?,
    private val autoPlay: Boolean,
    savedInstanceState: Bundle?
) : LifecycleObserver {
    companion object {
        private const val KEY_START_POSITION = "key_start_position"
    }

    private var player: SimpleExoPlayer? = null
    /**
     * Holds the start position, so the caller can save this Bundle and pass it back as
     * savedInstanceState to restore it.
     */
    val savedInstanceState = savedInstanceState ?: Bundle()
    private var startPosition: Long
        get() = savedInstanceState.getLong(KEY_START_POSITION, 0L)
        set(value) = savedInstanceState.putLong(KEY_START_POSITION, value)
    /**
     * Each data source the factory needs is built on the shared OkHttp client.
     */
    private val mediaSourceFactory: DefaultMediaSourceFactory = DefaultMediaSourceFactory { OkHttpDataSource.Factory(okHttpClient).createDataSource() }

    private val _playerLiveData: MutableLiveData<Player?> = MutableLiveData<Player?>().apply {
        value = null
    }
    val playerLiveData: LiveData<Player?>
        get() = _playerLiveData

    var url: String? = url
        set(value) {
            field = value
            initializePlayer()
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        initializePlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        releasePlayer()
    }

    private fun initializePlayer() {
        // Create player, set audio attributes and handle audio focus
        if (player == null) {
            player = SimpleExoPlayer.Builder(context)
                .setMediaSourceFactory(mediaSourceFactory)
                .build()
                .apply {
                    setAudioAttributes(AudioAttributes.DEFAULT, true)
                }
            // postValue delivers on the main thread later, so observers see the new player only
            // after this call returns.
            _playerLiveData.postValue(player)

            player?.playWhenReady = autoPlay
        }

        url?.let {
            // Starts at the saved position. For example, a player paused at 12 s resumes at 12000
            // ms, and on a first run it starts at 0.
            player?.setMediaItem(MediaItem.fromUri(it), startPosition)
        }
        player?.prepare()
    }

    private fun releasePlayer() {
        // Must run before release, because contentPosition is read from the live player.
        updateStartPosition()
        player?.release()
        player = null
        _playerLiveData.postValue(null)
    }

    private fun updateStartPosition() {
        // Clamped at 0 so that a negative position is never saved.
        startPosition = max(0L, player?.contentPosition ?: 0L)
    }
}
