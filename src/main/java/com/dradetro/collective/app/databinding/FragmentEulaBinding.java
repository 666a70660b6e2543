/*
 * Gives typed access to the toolbar and web view of the fragment_eula layout, whose root is a
 * CoordinatorLayout. The inflate overloads build the tree and pass its root to bind, which finds
 * both children by id in order and throws naming the first one that is absent.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.dradetro.collective.app.R;

public final class FragmentEulaBinding implements ViewBinding {
  /**
   * Same object bind received, cast to CoordinatorLayout; a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialToolbar eulaToolbar;

  @NonNull
  public final WebView eulaWebView;

  private FragmentEulaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar eulaToolbar, @NonNull WebView eulaWebView) {
    this.rootView = rootView;
    this.eulaToolbar = eulaToolbar;
    this.eulaWebView = eulaWebView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEulaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_eula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEulaBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.eulaToolbar;
      MaterialToolbar eulaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (eulaToolbar == null) {
        break missingId;
      }

      id = R.id.eulaWebView;
      WebView eulaWebView = ViewBindings.findChildViewById(rootView, id);
      if (eulaWebView == null) {
        break missingId;
      }

      return new FragmentEulaBinding((CoordinatorLayout) rootView, eulaToolbar, eulaWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
