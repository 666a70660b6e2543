/*
 * Binds the item_search_asset_grid layout: a MaterialCardView root with the CheckBox
 * assetCheckbox, the TextView filename and the ImageView imagePreview. Either inflate overload
 * creates the views and calls bind, which can also wrap an existing root. bind searches for the
 * three children in a fixed order and throws on the first one absent. All references are final
 * once built.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dradetro.collective.app.R;

public final class ItemSearchAssetGridBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CheckBox assetCheckbox;

  @NonNull
  public final TextView filename;

  @NonNull
  public final ImageView imagePreview;

  /**
   * Private constructor; bind supplies every argument only after checking each one is non-null.
   */
  private ItemSearchAssetGridBinding(@NonNull MaterialCardView rootView,
      @NonNull CheckBox assetCheckbox, @NonNull TextView filename,
      @NonNull ImageView imagePreview) {
    this.rootView = rootView;
    this.assetCheckbox = assetCheckbox;
    this.filename = filename;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAssetGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAssetGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation but is attached only when attachToParent is
    // true. A null parent in that case throws from addView.
    View root = inflater.inflate(R.layout.item_search_asset_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAssetGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run assetCheckbox, then filename, then imagePreview. For example, a missing filename
    // leaves id equal to R.id.filename and skips the imagePreview search.
    missingId: {
      id = R.id.assetCheckbox;
      CheckBox assetCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (assetCheckbox == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root of the layout is not a MaterialCardView.
      return new ItemSearchAssetGridBinding((MaterialCardView) rootView, assetCheckbox, filename,
          imagePreview);
    }
    // The id left over from the failed step becomes a package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
