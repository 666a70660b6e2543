/*
 * Gives typed access to the view_facet layout: a LinearLayout root with the ImageView expandIcon,
 * the LinearLayout facetHeader, the TextView facetKey and the LinearLayout facetValuesLayout. The
 * inflate overloads create the tree and delegate to bind. bind finds the four children by id and
 * throws on the first one missing. Because the fields are final, a holder always points at the
 * views of the tree it was built from.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class ViewFacetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandIcon;

  /**
   * A nested LinearLayout, distinct from the root. It is resolved by id like the other children.
   */
  @NonNull
  public final LinearLayout facetHeader;

  @NonNull
  public final TextView facetKey;

  /**
   * Also a nested LinearLayout under the root. It is a separate view from facetHeader, located by
   * its own id.
   */
  @NonNull
  public final LinearLayout facetValuesLayout;

  private ViewFacetBinding(@NonNull LinearLayout rootView, @NonNull ImageView expandIcon,
      @NonNull LinearLayout facetHeader, @NonNull TextView facetKey,
      @NonNull LinearLayout facetValuesLayout) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.facetHeader = facetHeader;
    this.facetKey = facetKey;
    this.facetValuesLayout = facetValuesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFacetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFacetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so any attachment is the explicit addView below. With attachToParent
    // true and a null parent that call throws.
    View root = inflater.inflate(R.layout.view_facet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFacetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is expandIcon, facetHeader, facetKey, facetValuesLayout. If facetKey is absent, id
    // equals R.id.facetKey at the break and facetValuesLayout is not searched.
    missingId: {
      id = R.id.expandIcon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.facetHeader;
      LinearLayout facetHeader = ViewBindings.findChildViewById(rootView, id);
      if (facetHeader == null) {
        break missingId;
      }

      id = R.id.facetKey;
      TextView facetKey = ViewBindings.findChildViewById(rootView, id);
      if (facetKey == null) {
        break missingId;
      }

      id = R.id.facetValuesLayout;
      LinearLayout facetValuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (facetValuesLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewFacetBinding((LinearLayout) rootView, expandIcon, facetHeader, facetKey,
          facetValuesLayout);
    }
    // id still names the failed lookup. Its package:type/entry name is placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
