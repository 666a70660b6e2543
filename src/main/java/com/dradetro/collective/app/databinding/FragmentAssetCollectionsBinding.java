/*
 * Wraps the fragment_asset_collections layout, whose FrameLayout root contains a RecyclerView and
 * a TextView, in a binding with one typed field per child. Callers either inflate through one of
 * the two overloads or call bind on an existing tree. Both paths end in bind's ID lookups, so a
 * returned instance always has non-null fields.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class FragmentAssetCollectionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView assetCollectionsRecycler;

  @NonNull
  public final TextView noAssetCollectionsText;

  private FragmentAssetCollectionsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView assetCollectionsRecycler, @NonNull TextView noAssetCollectionsText) {
    this.rootView = rootView;
    this.assetCollectionsRecycler = assetCollectionsRecycler;
    this.noAssetCollectionsText = noAssetCollectionsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attachment, so the root carries no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_asset_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetCollectionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.assetCollectionsRecycler;
      RecyclerView assetCollectionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assetCollectionsRecycler == null) {
        break missingId;
      }

      // Checked only after the recycler is found; if the recycler is missing, this lookup is never
      // reached.
      id = R.id.noAssetCollectionsText;
      TextView noAssetCollectionsText = ViewBindings.findChildViewById(rootView, id);
      if (noAssetCollectionsText == null) {
        break missingId;
      }

      return new FragmentAssetCollectionsBinding((FrameLayout) rootView, assetCollectionsRecycler,
          noAssetCollectionsText);
    }
    // The message joins the fixed prefix with the full resource name, for example
    // package:id/noAssetCollectionsText when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
