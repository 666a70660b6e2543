/*
 * Binds the fragment_bottom_sheet_download_formats layout, whose root is a ScrollView, exposing a
 * cancel Button and a LinearLayout. The inflate overloads produce the view tree and delegate to
 * bind. bind resolves both children by ID and returns a binding only when both are present;
 * otherwise it throws with the resource name of the first missing ID.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class FragmentBottomSheetDownloadFormatsBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it; a layout with a different root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout downloadFormatsLayout;

  private FragmentBottomSheetDownloadFormatsBinding(@NonNull ScrollView rootView,
      @NonNull Button cancel, @NonNull LinearLayout downloadFormatsLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.downloadFormatsLayout = downloadFormatsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDownloadFormatsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDownloadFormatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the ScrollView root, not the parent, is returned for bind;
    // attaching follows by hand.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_download_formats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDownloadFormatsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Lookups go cancel then downloadFormatsLayout, so if both are absent the error names cancel.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.downloadFormatsLayout;
      LinearLayout downloadFormatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadFormatsLayout == null) {
        break missingId;
      }

      return new FragmentBottomSheetDownloadFormatsBinding((ScrollView) rootView, cancel,
          downloadFormatsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
