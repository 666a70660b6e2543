/*
 * Binds the views of the fragment_collections layout to typed fields. Either inflate overload
 * builds the view tree and hands its root to bind, which looks up each required child by id in a
 * fixed order and passes them all to the private constructor; callers may also call bind directly
 * on a root they inflated themselves. The resulting object only holds references. A missing child
 * stops binding with an exception naming the first absent id.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dradetro.collective.app.R;

/**
 * Instances come only from bind, since the constructor is private, so every field holds a non-null
 * view found under one root.
 */
public final class FragmentCollectionsBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout, and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView collectionsRecycler;

  /**
   * A ConstraintLayout Group, which changes the visibility of the views it references as a unit;
   * it is not their parent.
   */
  @NonNull
  public final Group noCollectionsGroup;

  @NonNull
  public final TextView noCollectionsText;

  @NonNull
  public final TextView noCollectionsTitle;

  @NonNull
  public final TextView noResults;

  @NonNull
  public final Group noResultsGroup;

  @NonNull
  public final ImageView noResultsIcon;

  @NonNull
  public final TextView noResultsLong;

  @NonNull
  public final TextInputEditText search;

  @NonNull
  public final TextInputLayout searchInputLayout;

  private FragmentCollectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView collectionsRecycler, @NonNull Group noCollectionsGroup,
      @NonNull TextView noCollectionsText, @NonNull TextView noCollectionsTitle,
      @NonNull TextView noResults, @NonNull Group noResultsGroup, @NonNull ImageView noResultsIcon,
      @NonNull TextView noResultsLong, @NonNull TextInputEditText search,
      @NonNull TextInputLayout searchInputLayout) {
    this.rootView = rootView;
    this.collectionsRecycler = collectionsRecycler;
    this.noCollectionsGroup = noCollectionsGroup;
    this.noCollectionsText = noCollectionsText;
    this.noCollectionsTitle = noCollectionsTitle;
    this.noResults = noResults;
    this.noResultsGroup = noResultsGroup;
    this.noResultsIcon = noResultsIcon;
    this.noResultsLong = noResultsLong;
    this.search = search;
    this.searchInputLayout = searchInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when asked to attach: the parent is still passed so
    // the root gets layout params that fit it, and attaching is done separately by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout fails with ClassCastException only at construction,
   * after every lookup has succeeded.
   */
  @NonNull
  public static FragmentCollectionsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Labelled block: each failed lookup breaks out to the throw after it, and only the path where
    // all ten lookups succeed returns.
    missingId: {
      id = R.id.collectionsRecycler;
      // findChildViewById searches below rootView; if a view with this id has another type,
      // assigning the result throws ClassCastException instead of taking the missing-id path.
      RecyclerView collectionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (collectionsRecycler == null) {
        break missingId;
      }

      id = R.id.noCollectionsGroup;
      Group noCollectionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (noCollectionsGroup == null) {
        break missingId;
      }

      id = R.id.noCollectionsText;
      TextView noCollectionsText = ViewBindings.findChildViewById(rootView, id);
      if (noCollectionsText == null) {
        break missingId;
      }

      id = R.id.noCollectionsTitle;
      TextView noCollectionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noCollectionsTitle == null) {
        break missingId;
      }

      id = R.id.noResults;
      TextView noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.noResultsGroup;
      Group noResultsGroup = ViewBindings.findChildViewById(rootView, id);
      if (noResultsGroup == null) {
        break missingId;
      }

      id = R.id.noResultsIcon;
      ImageView noResultsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noResultsIcon == null) {
        break missingId;
      }

      id = R.id.noResultsLong;
      TextView noResultsLong = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLong == null) {
        break missingId;
      }

      id = R.id.search;
      TextInputEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      // The root itself is cast here rather than looked up, and passed alongside the ten children.
      return new FragmentCollectionsBinding((ConstraintLayout) rootView, collectionsRecycler,
          noCollectionsGroup, noCollectionsText, noCollectionsTitle, noResults, noResultsGroup,
          noResultsIcon, noResultsLong, search, searchInputLayout);
    }
    // This line is reached only through a break, so the message names the first view that was not
    // found, e.g. com.dradetro.collective.app:id/noResults.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
