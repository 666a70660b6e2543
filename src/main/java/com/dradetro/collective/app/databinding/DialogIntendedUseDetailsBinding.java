/*
 * Binds the dialog_intended_use_details layout, whose root is a FrameLayout, to a holder exposing
 * its single EditText. inflate() inflates the layout unattached, optionally adds it to the given
 * parent, and passes the root to bind(), which finds the EditText by id or throws
 * NullPointerException carrying the id's resource name.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class DialogIntendedUseDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText intendedUseDetailsInput;

  private DialogIntendedUseDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull EditText intendedUseDetailsInput) {
    this.rootView = rootView;
    this.intendedUseDetailsInput = intendedUseDetailsInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntendedUseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must place getRoot() in
    // a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntendedUseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_intended_use_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntendedUseDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.intendedUseDetailsInput;
      EditText intendedUseDetailsInput = ViewBindings.findChildViewById(rootView, id);
      if (intendedUseDetailsInput == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type makes bind()
      // fail with ClassCastException instead of returning a binding.
      return new DialogIntendedUseDetailsBinding((FrameLayout) rootView, intendedUseDetailsInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
