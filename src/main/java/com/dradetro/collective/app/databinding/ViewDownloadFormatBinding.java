/*
 * Binds the view_download_format layout, whose root is itself a Button. Unlike the id-based
 * binders, bind here searches for no child: download is the root view cast to Button. inflate
 * creates that single view and passes it to bind.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradetro.collective.app.R;

public final class ViewDownloadFormatBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * Same object as rootView. The layout's only view is its root, so the two fields always refer to
   * one Button.
   */
  @NonNull
  public final Button download;

  private ViewDownloadFormatBinding(@NonNull Button rootView, @NonNull Button download) {
    this.rootView = rootView;
    this.download = download;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_download_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadFormatBinding bind(@NonNull View rootView) {
    // Explicit guard so that a null root fails with the message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done. A root that is not a Button throws ClassCastException here.
    Button download = (Button) rootView;

    return new ViewDownloadFormatBinding((Button) rootView, download);
  }
}
