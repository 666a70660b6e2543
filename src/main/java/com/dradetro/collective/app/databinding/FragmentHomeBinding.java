/*
 * Binds the fragment_home layout's card recycler and its search field with the surrounding input
 * layout to typed fields. Callers either use one of the two inflate overloads, which both end in
 * bind, or pass an already inflated root to bind directly. bind looks the three children up in
 * order and builds the holder only if every one is found; otherwise it throws with the resource
 * name of the first id that failed.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dradetro.collective.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dashboardCardsRecycler;

  @NonNull
  public final TextInputEditText fakeSearch;

  @NonNull
  public final TextInputLayout fakeSearchInputLayout;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dashboardCardsRecycler, @NonNull TextInputEditText fakeSearch,
      @NonNull TextInputLayout fakeSearchInputLayout) {
    this.rootView = rootView;
    this.dashboardCardsRecycler = dashboardCardsRecycler;
    this.fakeSearch = fakeSearch;
    this.fakeSearchInputLayout = fakeSearchInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params that fit the parent while
    // the explicit addView below does the attaching; attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw below can report which id was missing.
    int id;
    missingId: {
      id = R.id.dashboardCardsRecycler;
      RecyclerView dashboardCardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dashboardCardsRecycler == null) {
        break missingId;
      }

      id = R.id.fakeSearch;
      // A fakeSearch view whose type is not TextInputEditText fails this assignment with
      // ClassCastException instead of reaching the missing-id path.
      TextInputEditText fakeSearch = ViewBindings.findChildViewById(rootView, id);
      if (fakeSearch == null) {
        break missingId;
      }

      id = R.id.fakeSearchInputLayout;
      TextInputLayout fakeSearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fakeSearchInputLayout == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, dashboardCardsRecycler, fakeSearch,
          fakeSearchInputLayout);
    }
    // The message uses the full resource name, e.g. com.dradetro.collective.app:id/fakeSearch, so the
    // missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
