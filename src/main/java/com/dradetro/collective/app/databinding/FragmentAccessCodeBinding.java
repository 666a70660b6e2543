/*
 * Binds the fragment_access_code layout, rooted in a ConstraintLayout, to a holder exposing the
 * access code text, its refresh and copy buttons, three instruction texts, and several images and
 * plain View elements. inflate() inflates the layout unattached, optionally adds it to the parent,
 * and passes the root to bind(). bind() looks up the eleven children by id in field order and
 * throws NullPointerException naming the first missing id.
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

public final class FragmentAccessCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accessCode;

  /**
   * Typed only as View, so callers get no widget-specific methods; the layout may use any view
   * class under this id.
   */
  @NonNull
  public final View accessCodeLine;

  @NonNull
  public final Button accessCodeRefresh;

  @NonNull
  public final Button copyAccessCode;

  @NonNull
  public final TextView instructions1;

  @NonNull
  public final TextView instructions2;

  @NonNull
  public final TextView instructions3;

  @NonNull
  public final ImageView key;

  @NonNull
  public final View keyLine;

  @NonNull
  public final ImageView page3Block;

  @NonNull
  public final View purpleBlock;

  private FragmentAccessCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accessCode, @NonNull View accessCodeLine,
      @NonNull Button accessCodeRefresh, @NonNull Button copyAccessCode,
      @NonNull TextView instructions1, @NonNull TextView instructions2,
      @NonNull TextView instructions3, @NonNull ImageView key, @NonNull View keyLine,
      @NonNull ImageView page3Block, @NonNull View purpleBlock) {
    this.rootView = rootView;
    this.accessCode = accessCode;
    this.accessCodeLine = accessCodeLine;
    this.accessCodeRefresh = accessCodeRefresh;
    this.copyAccessCode = copyAccessCode;
    this.instructions1 = instructions1;
    this.instructions2 = instructions2;
    this.instructions3 = instructions3;
    this.key = key;
    this.keyLine = keyLine;
    this.page3Block = page3Block;
    this.purpleBlock = purpleBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot(), for example
    // as a fragment's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root for bind(); with attachToParent
    // true the parent is added to afterwards and must not be null.
    View root = inflater.inflate(R.layout.fragment_access_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are assigned before each lookup so the exception path can name the absent view; for
    // instance, if instructions2 is missing, id stays at R.id.instructions2 after accessCode
    // through instructions1 were found.
    missingId: {
      id = R.id.accessCode;
      TextView accessCode = ViewBindings.findChildViewById(rootView, id);
      if (accessCode == null) {
        break missingId;
      }

      id = R.id.accessCodeLine;
      View accessCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (accessCodeLine == null) {
        break missingId;
      }

      id = R.id.accessCodeRefresh;
      Button accessCodeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (accessCodeRefresh == null) {
        break missingId;
      }

      id = R.id.copyAccessCode;
      Button copyAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (copyAccessCode == null) {
        break missingId;
      }

      id = R.id.instructions1;
      TextView instructions1 = ViewBindings.findChildViewById(rootView, id);
      if (instructions1 == null) {
        break missingId;
      }

      id = R.id.instructions2;
      TextView instructions2 = ViewBindings.findChildViewById(rootView, id);
      if (instructions2 == null) {
        break missingId;
      }

      id = R.id.instructions3;
      TextView instructions3 = ViewBindings.findChildViewById(rootView, id);
      if (instructions3 == null) {
        break missingId;
      }

      id = R.id.key;
      ImageView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.keyLine;
      View keyLine = ViewBindings.findChildViewById(rootView, id);
      if (keyLine == null) {
        break missingId;
      }

      id = R.id.page3Block;
      ImageView page3Block = ViewBindings.findChildViewById(rootView, id);
      if (page3Block == null) {
        break missingId;
      }

      // Last lookup; past this check all eleven views are known non-null, matching the @NonNull
      // fields.
      id = R.id.purpleBlock;
      View purpleBlock = ViewBindings.findChildViewById(rootView, id);
      if (purpleBlock == null) {
        break missingId;
      }

      // The root cast needs the layout's outermost element to be a ConstraintLayout; otherwise
      // bind() throws ClassCastException.
      return new FragmentAccessCodeBinding((ConstraintLayout) rootView, accessCode, accessCodeLine,
          accessCodeRefresh, copyAccessCode, instructions1, instructions2, instructions3, key,
          keyLine, page3Block, purpleBlock);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
