/*
 * Binds the views of the item_asset_collections layout, a button and a title text. inflate
 * inflates the layout and passes the root to bind; bind checks that both views exist and either
 * returns the binding or throws a NullPointerException naming the first missing id.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class ItemAssetCollectionsBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts it to ConstraintLayout, so another root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button assetCollectionRemoveButton;

  @NonNull
  public final TextView assetCollectionTitle;

  private ItemAssetCollectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button assetCollectionRemoveButton, @NonNull TextView assetCollectionTitle) {
    this.rootView = rootView;
    this.assetCollectionRemoveButton = assetCollectionRemoveButton;
    this.assetCollectionTitle = assetCollectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false. The manual attach
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_asset_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetCollectionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The button's id is checked first. If both views are absent, the message names
    // assetCollectionRemoveButton only.
    missingId: {
      id = R.id.assetCollectionRemoveButton;
      Button assetCollectionRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (assetCollectionRemoveButton == null) {
        break missingId;
      }

      id = R.id.assetCollectionTitle;
      TextView assetCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetCollectionTitle == null) {
        break missingId;
      }

      return new ItemAssetCollectionsBinding((ConstraintLayout) rootView,
          assetCollectionRemoveButton, assetCollectionTitle);
    }
    // Converts the id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
