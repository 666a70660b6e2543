/*
 * Wraps the fragment_portals layout, whose FrameLayout root is the only view it exposes. inflate
 * builds the tree and passes the root to bind, which checks it for null and casts it; no child
 * lookups happen, so binding cannot fail on a missing id.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dradetro.collective.app.R;

public final class FragmentPortalsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentPortalsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_portals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortalsBinding bind(@NonNull View rootView) {
    // Besides a ClassCastException for a root that is not a FrameLayout, this is the only failure:
    // a null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPortalsBinding((FrameLayout) rootView);
  }
}
