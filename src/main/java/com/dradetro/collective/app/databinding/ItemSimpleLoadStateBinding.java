/*
 * Provides typed access to the item_simple_load_state layout: a LinearLayout root holding the
 * TextView error, the ProgressBar loading and the Button retry. inflate creates the tree and calls
 * bind. bind resolves the three children by id and throws if any is absent. The references are
 * final and set once.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class ItemSimpleLoadStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button retry;

  /**
   * Private; reached only from bind once error, loading and retry are all found.
   */
  private ItemSimpleLoadStateBinding(@NonNull LinearLayout rootView, @NonNull TextView error,
      @NonNull ProgressBar loading, @NonNull Button retry) {
    this.rootView = rootView;
    this.error = error;
    this.loading = loading;
    this.retry = retry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleLoadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleLoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the addView below does so only on request. A null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_simple_load_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleLoadStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Search order is error, loading, retry. A missing loading stops the block with id set to
    // R.id.loading, so retry is left unchecked.
    missingId: {
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout.
      return new ItemSimpleLoadStateBinding((LinearLayout) rootView, error, loading, retry);
    }
    // The resource name of the failed id, in package:type/entry form, goes into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
