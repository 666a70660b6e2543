/*
 * Holds the views of the view_asset_search_multi_select_fab_menu layout: a MaterialCardView root
 * with four Buttons named clearSelectionFabButton, downloadFabButton, shareFabButton and
 * viewSelectionFabButton. Both inflate overloads create the tree and call bind, which can also
 * wrap an already-inflated root. bind looks up the four buttons in a fixed order. It throws a
 * NullPointerException naming the first id that cannot be found. Each field is final, so the
 * references stay tied to the tree that was bound.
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

public final class ViewAssetSearchMultiSelectFabMenuBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * One of four Button children. All are found under the MaterialCardView root, not as the root
   * itself.
   */
  @NonNull
  public final Button clearSelectionFabButton;

  @NonNull
  public final Button downloadFabButton;

  @NonNull
  public final Button shareFabButton;

  @NonNull
  public final Button viewSelectionFabButton;

  /**
   * Private; bind calls it only after all four buttons have been found.
   */
  private ViewAssetSearchMultiSelectFabMenuBinding(@NonNull MaterialCardView rootView,
      @NonNull Button clearSelectionFabButton, @NonNull Button downloadFabButton,
      @NonNull Button shareFabButton, @NonNull Button viewSelectionFabButton) {
    this.rootView = rootView;
    this.clearSelectionFabButton = clearSelectionFabButton;
    this.downloadFabButton = downloadFabButton;
    this.shareFabButton = shareFabButton;
    this.viewSelectionFabButton = viewSelectionFabButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssetSearchMultiSelectFabMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAssetSearchMultiSelectFabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, supplies layout params without attaching. The addView below attaches
    // only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.view_asset_search_multi_select_fab_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAssetSearchMultiSelectFabMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Buttons are resolved in the order clear, download, share, view selection. If shareFabButton
    // is missing, id holds R.id.shareFabButton and viewSelectionFabButton is never searched.
    missingId: {
      id = R.id.clearSelectionFabButton;
      Button clearSelectionFabButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSelectionFabButton == null) {
        break missingId;
      }

      id = R.id.downloadFabButton;
      Button downloadFabButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadFabButton == null) {
        break missingId;
      }

      id = R.id.shareFabButton;
      Button shareFabButton = ViewBindings.findChildViewById(rootView, id);
      if (shareFabButton == null) {
        break missingId;
      }

      id = R.id.viewSelectionFabButton;
      Button viewSelectionFabButton = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectionFabButton == null) {
        break missingId;
      }

      // ClassCastException results if the inflated root is not a MaterialCardView.
      return new ViewAssetSearchMultiSelectFabMenuBinding((MaterialCardView) rootView,
          clearSelectionFabButton, downloadFabButton, shareFabButton, viewSelectionFabButton);
    }
    // The id from the failed step becomes a package:type/entry name, so the error identifies the
    // missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
