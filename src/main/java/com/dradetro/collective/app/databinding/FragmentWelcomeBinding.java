/*
 * Binds the views of the fragment_welcome layout to typed fields. inflate inflates the layout and
 * passes the root to bind; bind can also be called directly on an existing root. bind resolves
 * five child views by id and either builds a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts it to ConstraintLayout, so the root passed to bind
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button getStarted;

  @NonNull
  public final TextView intro;

  @NonNull
  public final ImageView page1Block;

  @NonNull
  public final TextView title;

  @NonNull
  public final View yellowBlock;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button getStarted,
      @NonNull TextView intro, @NonNull ImageView page1Block, @NonNull TextView title,
      @NonNull View yellowBlock) {
    this.rootView = rootView;
    this.getStarted = getStarted;
    this.intro = intro;
    this.page1Block = page1Block;
    this.title = title;
    this.yellowBlock = yellowBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the return value is the layout root and not
    // parent. The optional attach below therefore requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked alphabetically, from getStarted through yellowBlock. The first missing one
    // leaves the block with id set to it, so when intro and yellowBlock are both absent, only
    // intro is reported.
    missingId: {
      id = R.id.getStarted;
      Button getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.page1Block;
      ImageView page1Block = ViewBindings.findChildViewById(rootView, id);
      if (page1Block == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yellowBlock;
      View yellowBlock = ViewBindings.findChildViewById(rootView, id);
      if (yellowBlock == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((ConstraintLayout) rootView, getStarted, intro, page1Block,
          title, yellowBlock);
    }
    // Converts the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
