/*
 * Holds typed references into the fragment_bottom_sheet_filter layout: two Buttons, a
 * LinearLayout, a NestedScrollView, a title TextView and a Barrier, all under a ConstraintLayout
 * root. Inflation goes through bind, which checks six IDs in order and builds the binding only
 * when all are found; otherwise it throws, naming the first one missing. Instances do not change
 * once built, and their fields refer to views in the tree returned by getRoot.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class FragmentBottomSheetFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button clearFilters;

  @NonNull
  public final Button closeFilters;

  @NonNull
  public final LinearLayout facetsList;

  /**
   * facetsList and facetsScrollView are each found by their own ID from the root, so each must
   * carry its ID in the layout regardless of how they are nested.
   */
  @NonNull
  public final NestedScrollView facetsScrollView;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final Barrier topBarrier;

  private FragmentBottomSheetFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button clearFilters, @NonNull Button closeFilters,
      @NonNull LinearLayout facetsList, @NonNull NestedScrollView facetsScrollView,
      @NonNull TextView filterTitle, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.clearFilters = clearFilters;
    this.closeFilters = closeFilters;
    this.facetsList = facetsList;
    this.facetsScrollView = facetsScrollView;
    this.filterTitle = filterTitle;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false yields LayoutParams built from that parent without
   * adding the root to it.
   */
  @NonNull
  public static FragmentBottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_filter, parent, false);
    // parent must be non-null when this is true; addView is called after inflation so the method
    // can still return the root-based binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetFilterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Example: if only topBarrier is missing, the five earlier lookups succeed, id ends as
    // R.id.topBarrier, and the message names the topBarrier resource.
    missingId: {
      id = R.id.clearFilters;
      Button clearFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearFilters == null) {
        break missingId;
      }

      id = R.id.closeFilters;
      Button closeFilters = ViewBindings.findChildViewById(rootView, id);
      if (closeFilters == null) {
        break missingId;
      }

      id = R.id.facetsList;
      LinearLayout facetsList = ViewBindings.findChildViewById(rootView, id);
      if (facetsList == null) {
        break missingId;
      }

      id = R.id.facetsScrollView;
      NestedScrollView facetsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (facetsScrollView == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      return new FragmentBottomSheetFilterBinding((ConstraintLayout) rootView, clearFilters,
          closeFilters, facetsList, facetsScrollView, filterTitle, topBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
