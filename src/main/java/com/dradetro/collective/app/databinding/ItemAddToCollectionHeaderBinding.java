/*
 * Binds the views of the item_add_to_collection_header layout, which holds two text inputs with
 * their wrapping layouts, a Group and an image. A caller gets an instance from inflate, which
 * inflates the layout and hands its root to bind, or from bind on an existing root. bind resolves
 * six child views by id and returns a binding only when all six are present; otherwise it throws,
 * naming the first id not found.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dradetro.collective.app.R;

public final class ItemAddToCollectionHeaderBinding implements ViewBinding {
  /**
   * Root of the layout as returned by getRoot. It must be a ConstraintLayout, because bind casts
   * it without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText collectionSearch;

  @NonNull
  public final TextInputLayout collectionSearchInputLayout;

  /**
   * A ConstraintLayout Group is itself a View with an id, so bind finds it in the same way as the
   * other children.
   */
  @NonNull
  public final Group newCollectionGroup;

  @NonNull
  public final ShapeableImageView newCollectionImage;

  @NonNull
  public final TextInputEditText newCollectionInput;

  @NonNull
  public final TextInputLayout newCollectionInputLayout;

  /**
   * Reachable only through bind, so every field is known to be non-null once an instance exists.
   */
  private ItemAddToCollectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText collectionSearch,
      @NonNull TextInputLayout collectionSearchInputLayout, @NonNull Group newCollectionGroup,
      @NonNull ShapeableImageView newCollectionImage, @NonNull TextInputEditText newCollectionInput,
      @NonNull TextInputLayout newCollectionInputLayout) {
    this.rootView = rootView;
    this.collectionSearch = collectionSearch;
    this.collectionSearchInputLayout = collectionSearchInputLayout;
    this.newCollectionGroup = newCollectionGroup;
    this.newCollectionImage = newCollectionImage;
    this.newCollectionInput = newCollectionInput;
    this.newCollectionInputLayout = newCollectionInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddToCollectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddToCollectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root for bind, while parent,
    // if given, still supplies layout params. Attaching happens separately, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_to_collection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddToCollectionHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are looked up in alphabetical order of id name, so collectionSearch is checked before
    // collectionSearchInputLayout, even though one may sit inside the other in the layout. The
    // first missing view ends the block, and its id alone is reported.
    missingId: {
      id = R.id.collectionSearch;
      // Because findChildViewById is generic, a view with this id that is not a TextInputEditText
      // throws ClassCastException at this assignment rather than being treated as missing.
      TextInputEditText collectionSearch = ViewBindings.findChildViewById(rootView, id);
      if (collectionSearch == null) {
        break missingId;
      }

      id = R.id.collectionSearchInputLayout;
      TextInputLayout collectionSearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionSearchInputLayout == null) {
        break missingId;
      }

      id = R.id.newCollectionGroup;
      Group newCollectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (newCollectionGroup == null) {
        break missingId;
      }

      id = R.id.newCollectionImage;
      ShapeableImageView newCollectionImage = ViewBindings.findChildViewById(rootView, id);
      if (newCollectionImage == null) {
        break missingId;
      }

      id = R.id.newCollectionInput;
      TextInputEditText newCollectionInput = ViewBindings.findChildViewById(rootView, id);
      if (newCollectionInput == null) {
        break missingId;
      }

      id = R.id.newCollectionInputLayout;
      TextInputLayout newCollectionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newCollectionInputLayout == null) {
        break missingId;
      }

      return new ItemAddToCollectionHeaderBinding((ConstraintLayout) rootView, collectionSearch,
          collectionSearchInputLayout, newCollectionGroup, newCollectionImage, newCollectionInput,
          newCollectionInputLayout);
    }
    // Resolves the id to its package:type/entry name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
