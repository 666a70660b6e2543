/*
 * Binds the item_subcategory_header layout: a LinearLayout root containing the nested LinearLayout
 * assetsLink and the TextView categoryAssets. The inflate overloads produce the tree and pass it
 * to bind. bind looks up both children by id and throws on the first one missing. The holder's
 * fields do not change after construction.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class ItemSubcategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout below the root, not the root itself. The two are separate fields even though
   * they share a type.
   */
  @NonNull
  public final LinearLayout assetsLink;

  @NonNull
  public final TextView categoryAssets;

  private ItemSubcategoryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout assetsLink, @NonNull TextView categoryAssets) {
    this.rootView = rootView;
    this.assetsLink = assetsLink;
    this.categoryAssets = categoryAssets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubcategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubcategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. The parent is attached only when attachToParent is true, and a null
    // parent then fails at addView.
    View root = inflater.inflate(R.layout.item_subcategory_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubcategoryHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // assetsLink is searched first, then categoryAssets. id always holds whichever lookup most
    // recently ran, so the exception names the right view.
    missingId: {
      id = R.id.assetsLink;
      LinearLayout assetsLink = ViewBindings.findChildViewById(rootView, id);
      if (assetsLink == null) {
        break missingId;
      }

      id = R.id.categoryAssets;
      TextView categoryAssets = ViewBindings.findChildViewById(rootView, id);
      if (categoryAssets == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemSubcategoryHeaderBinding((LinearLayout) rootView, assetsLink, categoryAssets);
    }
    // Reached only after a failed lookup. The id is converted to its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
