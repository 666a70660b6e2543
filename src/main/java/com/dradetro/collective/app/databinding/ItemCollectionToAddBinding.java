/*
 * Holds typed references to the views of the item_collection_to_add layout: a ConstraintLayout
 * root with the ImageView collectionGlobalIcon, the ShapeableImageView collectionImage and the
 * TextView collectionTitle. Both inflate overloads build the view tree and hand its root to bind.
 * bind can also be called on its own for a tree that is already inflated. bind looks up each
 * required child by id and fails on the first one missing. Every field is final, so one instance
 * stays tied to one inflated tree.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dradetro.collective.app.R;

public final class ItemCollectionToAddBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it unchanged, so callers attach or display it
   * through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView collectionGlobalIcon;

  @NonNull
  public final ShapeableImageView collectionImage;

  @NonNull
  public final TextView collectionTitle;

  /**
   * Private, so an instance comes only from bind, after all three children were found.
   */
  private ItemCollectionToAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collectionGlobalIcon, @NonNull ShapeableImageView collectionImage,
      @NonNull TextView collectionTitle) {
    this.rootView = rootView;
    this.collectionGlobalIcon = collectionGlobalIcon;
    this.collectionImage = collectionImage;
    this.collectionTitle = collectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionToAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionToAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the parent can supply layout params while attaching stays
    // under this method's control. If attachToParent is true with a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_collection_to_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionToAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so on the first null the break leaves id naming
    // the missing view. For example, if collectionImage is absent, id holds R.id.collectionImage
    // and collectionTitle is never looked up.
    missingId: {
      id = R.id.collectionGlobalIcon;
      ImageView collectionGlobalIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectionGlobalIcon == null) {
        break missingId;
      }

      id = R.id.collectionImage;
      ShapeableImageView collectionImage = ViewBindings.findChildViewById(rootView, id);
      if (collectionImage == null) {
        break missingId;
      }

      id = R.id.collectionTitle;
      TextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemCollectionToAddBinding((ConstraintLayout) rootView, collectionGlobalIcon,
          collectionImage, collectionTitle);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
