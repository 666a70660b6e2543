/*
 * Binds the views of the fragment_search layout, including the result recycler, several floating
 * action buttons, the empty-result group and the search field, to typed fields. Both inflate
 * overloads end in bind, which looks up each required child by id in a fixed order, takes the root
 * itself as searchContainer, and builds the holder only when every lookup has succeeded. The first
 * missing id aborts binding with an exception naming it. After construction the holder only keeps
 * the references; it neither listens to nor changes the views.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dradetro.collective.app.R;

/**
 * Built only by bind through the private constructor, so rootView and searchContainer always refer
 * to the same ConstraintLayout.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton downloadFab;

  @NonNull
  public final ExtendedFloatingActionButton multiSelectFab;

  @NonNull
  public final TextView noResults;

  @NonNull
  public final Group noResultsGroup;

  @NonNull
  public final ImageView noResultsIcon;

  @NonNull
  public final TextView noResultsLong;

  @NonNull
  public final Button openFilters;

  @NonNull
  public final TextInputEditText search;

  @NonNull
  public final RecyclerView searchAssetsRecycler;

  /**
   * Not a child: bind fills it with the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout searchContainer;

  /**
   * Groups change visibility for the views they reference, so showing or hiding
   * searchControlsGroup or noResultsGroup affects several views at once.
   */
  @NonNull
  public final Group searchControlsGroup;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final TextView searchResultsExplainer;

  @NonNull
  public final FloatingActionButton shareFab;

  /**
   * A ConstraintLayout Barrier, a helper that positions against the edge of the views it
   * references; it is bound like any other child and must be present.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final Button viewTypeToggle;

  /**
   * Receives the root twice, as rootView and as searchContainer; keep the argument order in step
   * with bind's call, since several parameters share a type (three TextViews, two
   * FloatingActionButtons, two Buttons) and a swap would still compile.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton downloadFab,
      @NonNull ExtendedFloatingActionButton multiSelectFab, @NonNull TextView noResults,
      @NonNull Group noResultsGroup, @NonNull ImageView noResultsIcon,
      @NonNull TextView noResultsLong, @NonNull Button openFilters,
      @NonNull TextInputEditText search, @NonNull RecyclerView searchAssetsRecycler,
      @NonNull ConstraintLayout searchContainer, @NonNull Group searchControlsGroup,
      @NonNull TextInputLayout searchInputLayout, @NonNull TextView searchResultsExplainer,
      @NonNull FloatingActionButton shareFab, @NonNull Barrier topBarrier,
      @NonNull Button viewTypeToggle) {
    this.rootView = rootView;
    this.downloadFab = downloadFab;
    this.multiSelectFab = multiSelectFab;
    this.noResults = noResults;
    this.noResultsGroup = noResultsGroup;
    this.noResultsIcon = noResultsIcon;
    this.noResultsLong = noResultsLong;
    this.openFilters = openFilters;
    this.search = search;
    this.searchAssetsRecycler = searchAssetsRecycler;
    this.searchContainer = searchContainer;
    this.searchControlsGroup = searchControlsGroup;
    this.searchInputLayout = searchInputLayout;
    this.searchResultsExplainer = searchResultsExplainer;
    this.shareFab = shareFab;
    this.topBarrier = topBarrier;
    this.viewTypeToggle = viewTypeToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only shapes the root's layout params here; attaching is done by the addView
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the failing view; of the 15 lookups,
    // only the first missing one is reported.
    int id;
    missingId: {
      id = R.id.downloadFab;
      // findChildViewById searches below rootView, and assigning its result to a specific type
      // throws ClassCastException if a view with this id has another type.
      FloatingActionButton downloadFab = ViewBindings.findChildViewById(rootView, id);
      if (downloadFab == null) {
        break missingId;
      }

      id = R.id.multiSelectFab;
      ExtendedFloatingActionButton multiSelectFab = ViewBindings.findChildViewById(rootView, id);
      if (multiSelectFab == null) {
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

      id = R.id.openFilters;
      Button openFilters = ViewBindings.findChildViewById(rootView, id);
      if (openFilters == null) {
        break missingId;
      }

      id = R.id.search;
      TextInputEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchAssetsRecycler;
      RecyclerView searchAssetsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchAssetsRecycler == null) {
        break missingId;
      }

      // The root fills the container role itself, so it is cast rather than searched for; this
      // step sets no id and cannot break, but a root of another type fails here with
      // ClassCastException before the remaining lookups run.
      ConstraintLayout searchContainer = (ConstraintLayout) rootView;

      id = R.id.searchControlsGroup;
      Group searchControlsGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchControlsGroup == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.searchResultsExplainer;
      TextView searchResultsExplainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsExplainer == null) {
        break missingId;
      }

      id = R.id.shareFab;
      FloatingActionButton shareFab = ViewBindings.findChildViewById(rootView, id);
      if (shareFab == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.viewTypeToggle;
      Button viewTypeToggle = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeToggle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; it is the same object as
      // searchContainer.
      return new FragmentSearchBinding((ConstraintLayout) rootView, downloadFab, multiSelectFab,
          noResults, noResultsGroup, noResultsIcon, noResultsLong, openFilters, search,
          searchAssetsRecycler, searchContainer, searchControlsGroup, searchInputLayout,
          searchResultsExplainer, shareFab, topBarrier, viewTypeToggle);
    }
    // This line is reached only through a break. The message gives the full resource name, e.g.
    // com.dradetro.collective.app:id/shareFab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
