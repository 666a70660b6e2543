/*
 * Binds the fragment_asset layout, a FrameLayout root holding a ProgressBar and a RecyclerView, to
 * typed fields. The inflate overloads build the tree and pass its root to bind. bind finds both
 * children by ID and returns an instance only when both exist; otherwise it throws with the
 * missing view's resource name.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class FragmentAssetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar assetLoading;

  @NonNull
  public final RecyclerView assetRecycler;

  private FragmentAssetBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar assetLoading,
      @NonNull RecyclerView assetRecycler) {
    this.rootView = rootView;
    this.assetLoading = assetLoading;
    this.assetRecycler = assetRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_asset, parent, false);
    // Attaching is done here by hand after an unattached inflate, because an inflate with
    // attachToRoot true would return the parent instead of the root that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // assetLoading is looked up first, so when both views are missing only its ID appears in the
    // error; rootView must also be a FrameLayout or the cast below throws ClassCastException.
    missingId: {
      id = R.id.assetLoading;
      ProgressBar assetLoading = ViewBindings.findChildViewById(rootView, id);
      if (assetLoading == null) {
        break missingId;
      }

      id = R.id.assetRecycler;
      RecyclerView assetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assetRecycler == null) {
        break missingId;
      }

      return new FragmentAssetBinding((FrameLayout) rootView, assetLoading, assetRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
