/*
 * Binds the activity_main layout, rooted in a CoordinatorLayout, to a holder exposing its app bar,
 * title, logo, navigation and fragment-host views. inflate() inflates without attaching,
 * optionally adds the root to the parent, then calls bind(). bind() looks up each child by id in
 * field order and either returns the filled binding or throws NullPointerException naming the
 * first id it could not find.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dradetro.collective.app.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot() returns it so a caller can install it as content or add it
   * to a parent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView bigTitle;

  @NonNull
  public final FrameLayout bigTitleContainer;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final ImageView customerLogo;

  @NonNull
  public final ConstraintLayout logoContainer;

  /**
   * Holds the same object as rootView: the layout's root is exposed under this name as well as
   * serving as the binding root.
   */
  @NonNull
  public final CoordinatorLayout mainContainer;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ShapeableImageView avatar, @NonNull TextView bigTitle,
      @NonNull FrameLayout bigTitleContainer, @NonNull BottomNavigationView bottomNavView,
      @NonNull ImageView customerLogo, @NonNull ConstraintLayout logoContainer,
      @NonNull CoordinatorLayout mainContainer, @NonNull FragmentContainerView navHostFragment,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.avatar = avatar;
    this.bigTitle = bigTitle;
    this.bigTitleContainer = bigTitleContainer;
    this.bottomNavView = bottomNavView;
    this.customerLogo = customerLogo;
    this.logoContainer = logoContainer;
    this.mainContainer = mainContainer;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching happens explicitly
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, and lookups stop at the first absent view.
    // Example: if appBarLayout is found but avatar is not, id holds R.id.avatar when the break
    // runs and the message names that resource.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bigTitle;
      TextView bigTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.bigTitleContainer;
      FrameLayout bigTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bigTitleContainer == null) {
        break missingId;
      }

      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.customerLogo;
      ImageView customerLogo = ViewBindings.findChildViewById(rootView, id);
      if (customerLogo == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      ConstraintLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      // mainContainer has no lookup because it is the root itself, so no id is stored for it and
      // it can never be the missing view; the cast needs the root to be a CoordinatorLayout.
      CoordinatorLayout mainContainer = (CoordinatorLayout) rootView;

      // The resource id is nav_host_fragment while the field is navHostFragment; the lookup uses
      // the id as written in the layout.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, appBarLayout, avatar, bigTitle,
          bigTitleContainer, bottomNavView, customerLogo, logoContainer, mainContainer,
          navHostFragment, toolbar);
    }
    // Converts the numeric id to its resource name for the message; reached only from a break,
    // since the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
