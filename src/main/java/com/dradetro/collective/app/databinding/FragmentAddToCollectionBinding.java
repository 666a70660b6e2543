/*
 * Holds typed references to the views of the fragment_add_to_collection layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each required child by ID and either builds an instance or throws, naming the first ID
 * it could not find. The constructor is private and only bind calls it, so every instance has all
 * seven child references non-null and pointing into the same tree that getRoot returns.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class FragmentAddToCollectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the inflated root to
   * ConstraintLayout, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addToCollectionCloseButton;

  @NonNull
  public final TextView addToCollectionTitle;

  @NonNull
  public final Barrier addToCollectionTitleBarrier;

  @NonNull
  public final View addToCollectionTitleDivider;

  @NonNull
  public final View newCollectionBackground;

  @NonNull
  public final Button newCollectionButton;

  @NonNull
  public final RecyclerView searchAssetCollectionsRecycler;

  private FragmentAddToCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addToCollectionCloseButton, @NonNull TextView addToCollectionTitle,
      @NonNull Barrier addToCollectionTitleBarrier, @NonNull View addToCollectionTitleDivider,
      @NonNull View newCollectionBackground, @NonNull Button newCollectionButton,
      @NonNull RecyclerView searchAssetCollectionsRecycler) {
    this.rootView = rootView;
    this.addToCollectionCloseButton = addToCollectionCloseButton;
    this.addToCollectionTitle = addToCollectionTitle;
    this.addToCollectionTitleBarrier = addToCollectionTitleBarrier;
    this.addToCollectionTitleDivider = addToCollectionTitleDivider;
    this.newCollectionBackground = newCollectionBackground;
    this.newCollectionButton = newCollectionButton;
    this.searchAssetCollectionsRecycler = searchAssetCollectionsRecycler;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams from the root's layout attributes, so
   * the root gets default params when it is later added to a container.
   */
  @NonNull
  public static FragmentAddToCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddToCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root that bind expects rather than the parent; a given parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_add_to_collection, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching requires
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddToCollectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id is declared outside the block and set before each lookup, so after a break it still holds
    // the ID that failed. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.addToCollectionCloseButton;
      Button addToCollectionCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCollectionCloseButton == null) {
        break missingId;
      }

      id = R.id.addToCollectionTitle;
      TextView addToCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (addToCollectionTitle == null) {
        break missingId;
      }

      id = R.id.addToCollectionTitleBarrier;
      Barrier addToCollectionTitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (addToCollectionTitleBarrier == null) {
        break missingId;
      }

      id = R.id.addToCollectionTitleDivider;
      View addToCollectionTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (addToCollectionTitleDivider == null) {
        break missingId;
      }

      id = R.id.newCollectionBackground;
      View newCollectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (newCollectionBackground == null) {
        break missingId;
      }

      id = R.id.newCollectionButton;
      Button newCollectionButton = ViewBindings.findChildViewById(rootView, id);
      if (newCollectionButton == null) {
        break missingId;
      }

      id = R.id.searchAssetCollectionsRecycler;
      RecyclerView searchAssetCollectionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchAssetCollectionsRecycler == null) {
        break missingId;
      }

      return new FragmentAddToCollectionBinding((ConstraintLayout) rootView,
          addToCollectionCloseButton, addToCollectionTitle, addToCollectionTitleBarrier,
          addToCollectionTitleDivider, newCollectionBackground, newCollectionButton,
          searchAssetCollectionsRecycler);
    }
    // For example, if the title TextView is absent, the break happens with id equal to
    // R.id.addToCollectionTitle, and getResourceName turns it into a
    // package:id/addToCollectionTitle string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
