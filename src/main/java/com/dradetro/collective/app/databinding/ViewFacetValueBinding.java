/*
 * Binds the view_facet_value layout, whose only view is a CheckBox root. bind does no id search
 * and exposes the root itself as facetValueCheckBox. inflate creates the view and calls bind.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradetro.collective.app.R;

public final class ViewFacetValueBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  /**
   * The same instance as rootView, since the checkbox is the layout's root.
   */
  @NonNull
  public final CheckBox facetValueCheckBox;

  private ViewFacetValueBinding(@NonNull CheckBox rootView, @NonNull CheckBox facetValueCheckBox) {
    this.rootView = rootView;
    this.facetValueCheckBox = facetValueCheckBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFacetValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFacetValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_facet_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFacetValueBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly. ClassCastException is thrown if it is not a CheckBox.
    CheckBox facetValueCheckBox = (CheckBox) rootView;

    return new ViewFacetValueBinding((CheckBox) rootView, facetValueCheckBox);
  }
}
