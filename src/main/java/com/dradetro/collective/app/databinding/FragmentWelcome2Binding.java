/*
 * Binds the views of the fragment_welcome2 layout to typed fields, so callers reach each view
 * without repeated id lookups. Callers get an instance either from inflate, which inflates the
 * layout and passes its root to bind, or by calling bind on a root they already hold. bind looks
 * up eight child views by id and either returns a binding with every field set or throws, naming
 * the first id it could not find. The root and child views are fixed at construction and are not
 * changed afterwards.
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

public final class FragmentWelcome2Binding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind casts it to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button getAccessCode;

  @NonNull
  public final View greenBlock;

  @NonNull
  public final TextView numeric1Icon;

  @NonNull
  public final TextView numeric1Intro;

  @NonNull
  public final TextView numeric2Icon;

  @NonNull
  public final TextView numeric2Intro;

  @NonNull
  public final ImageView page2Block;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked that each view exists.
   */
  private FragmentWelcome2Binding(@NonNull ConstraintLayout rootView, @NonNull Button getAccessCode,
      @NonNull View greenBlock, @NonNull TextView numeric1Icon, @NonNull TextView numeric1Intro,
      @NonNull TextView numeric2Icon, @NonNull TextView numeric2Intro,
      @NonNull ImageView page2Block, @NonNull TextView title) {
    this.rootView = rootView;
    this.getAccessCode = getAccessCode;
    this.greenBlock = greenBlock;
    this.numeric1Icon = numeric1Icon;
    this.numeric1Intro = numeric1Intro;
    this.numeric2Icon = numeric2Icon;
    this.numeric2Intro = numeric2Intro;
    this.page2Block = page2Block;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent still supplies layout params, and inflate returns the layout
    // root itself rather than parent, which is the view bind expects. Attaching is then done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcome2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in alphabetical order of id name, not layout order. Each failed lookup breaks
    // out with id holding that view's id. For example, if numeric1Icon and title are both absent,
    // the checks stop at numeric1Icon, and only that id is reported.
    missingId: {
      id = R.id.getAccessCode;
      // findChildViewById is generic, so the type check happens at this assignment: a view that
      // has this id but is not a Button throws ClassCastException instead of breaking out.
      Button getAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (getAccessCode == null) {
        break missingId;
      }

      id = R.id.greenBlock;
      View greenBlock = ViewBindings.findChildViewById(rootView, id);
      if (greenBlock == null) {
        break missingId;
      }

      id = R.id.numeric1Icon;
      TextView numeric1Icon = ViewBindings.findChildViewById(rootView, id);
      if (numeric1Icon == null) {
        break missingId;
      }

      id = R.id.numeric1Intro;
      TextView numeric1Intro = ViewBindings.findChildViewById(rootView, id);
      if (numeric1Intro == null) {
        break missingId;
      }

      id = R.id.numeric2Icon;
      TextView numeric2Icon = ViewBindings.findChildViewById(rootView, id);
      if (numeric2Icon == null) {
        break missingId;
      }

      id = R.id.numeric2Intro;
      TextView numeric2Intro = ViewBindings.findChildViewById(rootView, id);
      if (numeric2Intro == null) {
        break missingId;
      }

      id = R.id.page2Block;
      ImageView page2Block = ViewBindings.findChildViewById(rootView, id);
      if (page2Block == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentWelcome2Binding((ConstraintLayout) rootView, getAccessCode, greenBlock,
          numeric1Icon, numeric1Intro, numeric2Icon, numeric2Intro, page2Block, title);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message ends in
    // something like id/numeric1Icon rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
