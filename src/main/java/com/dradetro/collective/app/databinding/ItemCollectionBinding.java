/*
 * Binds the views of the item_collection layout, whose root is a MaterialCardView, to fields for
 * two image views and a title. inflate inflates the layout and hands the root to bind. bind checks
 * the three ids in alphabetical order and either returns the binding or throws, naming the first
 * id it could not find.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradetro.collective.app.R;

public final class ItemCollectionBinding implements ViewBinding {
  /**
   * Card root returned by getRoot. bind casts the incoming view to MaterialCardView, so only a
   * root of that type binds.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView globalIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ItemCollectionBinding(@NonNull MaterialCardView rootView, @NonNull ImageView globalIcon,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.globalIcon = globalIcon;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card itself for bind. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // globalIcon is checked before image and title. If globalIcon and title are both missing, only
    // globalIcon appears in the exception.
    missingId: {
      id = R.id.globalIcon;
      ImageView globalIcon = ViewBindings.findChildViewById(rootView, id);
      if (globalIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCollectionBinding((MaterialCardView) rootView, globalIcon, image, title);
    }
    // Turns the int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
