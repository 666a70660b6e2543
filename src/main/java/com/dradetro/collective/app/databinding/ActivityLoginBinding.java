/*
 * Binds the activity_login layout to a typed holder whose root is a CoordinatorLayout and whose
 * one looked-up child is the loginNavHost fragment container. inflate() inflates the layout
 * unattached, optionally adds it to the parent, then hands the root to bind(), which finds the
 * child by id or throws NullPointerException naming that id.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView loginNavHost;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView loginNavHost) {
    this.rootView = rootView;
    this.loginNavHost = loginNavHost;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards means bind() receives the layout's own root
    // rather than the parent; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loginNavHost;
      FragmentContainerView loginNavHost = ViewBindings.findChildViewById(rootView, id);
      if (loginNavHost == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root fails with
      // ClassCastException.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, loginNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
