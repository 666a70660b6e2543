/*
 * Binds the fragment_video_player layout, exposing the ExoPlayer StyledPlayerView and the root
 * ConstraintLayout under the name videoPlayerContainer. inflate builds the tree and passes the
 * root to bind, which needs only one lookup, for playerView, and throws naming its id if it is
 * absent.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dradetro.collective.app.R;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StyledPlayerView playerView;

  /**
   * Same object as the root returned by getRoot; bind fills it by casting rootView instead of by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout videoPlayerContainer;

  private FragmentVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull StyledPlayerView playerView, @NonNull ConstraintLayout videoPlayerContainer) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Only the playerView lookup can break out of this block; the container comes from the root,
    // so it cannot be missing.
    missingId: {
      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after playerView
      // has been found.
      ConstraintLayout videoPlayerContainer = (ConstraintLayout) rootView;

      return new FragmentVideoPlayerBinding((ConstraintLayout) rootView, playerView,
          videoPlayerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
