/*
 * Binds the fragment_categories layout, a ConstraintLayout root with a RecyclerView, a
 * ConstraintLayout Group and two TextViews, to typed public fields. The inflate overloads produce
 * the tree and call bind. bind looks up all four children by ID in declaration order and throws on
 * the first missing one, so a binding is only ever built with every field set.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecycler;

  /**
   * A Group is a ConstraintLayout helper whose visibility changes are applied to the views it
   * references; the binding treats it as an ordinary required view.
   */
  @NonNull
  public final Group noCategoriesGroup;

  @NonNull
  public final TextView noCategoriesText;

  @NonNull
  public final TextView noCategoriesTitle;

  private FragmentCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categoriesRecycler, @NonNull Group noCategoriesGroup,
      @NonNull TextView noCategoriesText, @NonNull TextView noCategoriesTitle) {
    this.rootView = rootView;
    this.categoriesRecycler = categoriesRecycler;
    this.noCategoriesGroup = noCategoriesGroup;
    this.noCategoriesText = noCategoriesText;
    this.noCategoriesTitle = noCategoriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a given parent only supplies
    // LayoutParams until addView below.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Example: with both text views missing, the noCategoriesText lookup breaks first, so
    // noCategoriesTitle is never checked and only the former appears in the error.
    missingId: {
      id = R.id.categoriesRecycler;
      RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecycler == null) {
        break missingId;
      }

      id = R.id.noCategoriesGroup;
      Group noCategoriesGroup = ViewBindings.findChildViewById(rootView, id);
      if (noCategoriesGroup == null) {
        break missingId;
      }

      id = R.id.noCategoriesText;
      TextView noCategoriesText = ViewBindings.findChildViewById(rootView, id);
      if (noCategoriesText == null) {
        break missingId;
      }

      id = R.id.noCategoriesTitle;
      TextView noCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (noCategoriesTitle == null) {
        break missingId;
      }

      return new FragmentCategoriesBinding((ConstraintLayout) rootView, categoriesRecycler,
          noCategoriesGroup, noCategoriesText, noCategoriesTitle);
    }
    // Runs only after a break, with id set to the failed lookup, so no binding is constructed in
    // that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
