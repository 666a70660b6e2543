/*
 * Holds typed references to the toolbar and the values recycler of the fragment_intended_use
 * layout under a CoordinatorLayout root. inflate builds the tree, optionally adds it to a parent,
 * and hands the root to bind; bind finds both children by id and builds the holder, or throws
 * naming the missing id. The object keeps nothing beyond these final references.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dradetro.collective.app.R;

public final class FragmentIntendedUseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar intendedUseToolbar;

  @NonNull
  public final RecyclerView intendedUseValuesRecycler;

  private FragmentIntendedUseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar intendedUseToolbar,
      @NonNull RecyclerView intendedUseValuesRecycler) {
    this.rootView = rootView;
    this.intendedUseToolbar = intendedUseToolbar;
    this.intendedUseValuesRecycler = intendedUseValuesRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntendedUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static FragmentIntendedUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_intended_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntendedUseBinding bind(@NonNull View rootView) {
    int id;
    // Only the path where both lookups succeed returns; any break falls through to the throw with
    // id still holding the failed lookup, e.g. intendedUseValuesRecycler if only the toolbar was
    // found.
    missingId: {
      id = R.id.intendedUseToolbar;
      MaterialToolbar intendedUseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (intendedUseToolbar == null) {
        break missingId;
      }

      id = R.id.intendedUseValuesRecycler;
      RecyclerView intendedUseValuesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (intendedUseValuesRecycler == null) {
        break missingId;
      }

      return new FragmentIntendedUseBinding((CoordinatorLayout) rootView, intendedUseToolbar,
          intendedUseValuesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
