/*
 * Holds the views of the item_search_asset_list layout: a ConstraintLayout root with the CheckBox
 * assetCheckbox, the ImageView chevron, the TextView filename and the ImageView imagePreview. The
 * inflate overloads build the tree and delegate to bind. bind finds each child by id in a fixed
 * sequence. The first missing child ends the search with a NullPointerException naming its id.
 * Fields are final, so the holder always reflects the tree it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class ItemSearchAssetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox assetCheckbox;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView filename;

  @NonNull
  public final ImageView imagePreview;

  /**
   * Only bind constructs instances, so all four child fields are guaranteed present.
   */
  private ItemSearchAssetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox assetCheckbox, @NonNull ImageView chevron, @NonNull TextView filename,
      @NonNull ImageView imagePreview) {
    this.rootView = rootView;
    this.assetCheckbox = assetCheckbox;
    this.chevron = chevron;
    this.filename = filename;
    this.imagePreview = imagePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAssetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root carries no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAssetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the optional addView below decides attachment. Passing true for
    // attachToParent with a null parent throws at that call.
    View root = inflater.inflate(R.layout.item_search_asset_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAssetListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is assetCheckbox, chevron, filename, imagePreview. If chevron is missing, id equals
    // R.id.chevron at the break, and filename and imagePreview are not searched.
    missingId: {
      id = R.id.assetCheckbox;
      CheckBox assetCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (assetCheckbox == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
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

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ItemSearchAssetListBinding((ConstraintLayout) rootView, assetCheckbox, chevron,
          filename, imagePreview);
    }
    // Only a break reaches this line, and id still holds the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
