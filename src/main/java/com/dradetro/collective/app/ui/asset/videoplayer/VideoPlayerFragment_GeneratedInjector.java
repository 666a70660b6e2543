/*
 * Declares the method Hilt's component calls to inject a VideoPlayerFragment's dependencies.
 */
package com.dradetro.collective.app.ui.asset.videoplayer;

public interface VideoPlayerFragment_GeneratedInjector {
  void injectVideoPlayerFragment(VideoPlayerFragment videoPlayerFragment);
}
