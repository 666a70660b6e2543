/*
 * Connects the view_select_filters layout to code through its card root and its selectFilters
 * button. Both inflate overloads end in bind, which finds the button under the given root and
 * throws when it is absent, so a returned binding always holds a non-null button. Callers place
 * getRoot in the hierarchy and read selectFilters to wire up the button.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradetro.collective.app.R;

public final class ViewSelectFiltersBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button selectFilters;

  private ViewSelectFiltersBinding(@NonNull MaterialCardView rootView,
      @NonNull Button selectFilters) {
    this.rootView = rootView;
    this.selectFilters = selectFilters;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_select_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectFiltersBinding bind(@NonNull View rootView) {
    // Breaks out of the block to report the missing view by its resource name.
    int id;
    missingId: {
      id = R.id.selectFilters;
      Button selectFilters = ViewBindings.findChildViewById(rootView, id);
      if (selectFilters == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView.
      return new ViewSelectFiltersBinding((MaterialCardView) rootView, selectFilters);
    }
    // Puts the resource name rather than the raw number into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
