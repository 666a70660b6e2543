/*
 * Gives typed access to the nine required children of the fragment_bottom_sheet_agreements layout
 * under a ConstraintLayout root: buttons, text views, divider views, a LinearLayout and a
 * ConstraintLayout Barrier. Inflation and binding are split, so the same lookup serves both
 * freshly inflated views and views inflated elsewhere. bind walks the IDs in a fixed order and
 * stops at the first absent one. The fields are final and set once in the private constructor, so
 * each binding keeps pointing at the views of the tree it was built from.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradetro.collective.app.R;

public final class FragmentBottomSheetAgreementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView agreementsTitle;

  @NonNull
  public final Button closeAgreements;

  @NonNull
  public final TextView eula;

  @NonNull
  public final View intendedUseSelectionDividerBottom;

  @NonNull
  public final View intendedUseSelectionDividerTop;

  @NonNull
  public final LinearLayout intendedUseSelectionGroup;

  @NonNull
  public final TextView intendedUseSelectionLabel;

  /**
   * A Barrier is a ConstraintLayout helper that positions itself from the edges of the views it
   * references; it is held like any other view and must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Barrier titleBarrier;

  /**
   * Private so that instances come only from bind, after every argument has been checked as
   * non-null.
   */
  private FragmentBottomSheetAgreementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull TextView agreementsTitle,
      @NonNull Button closeAgreements, @NonNull TextView eula,
      @NonNull View intendedUseSelectionDividerBottom,
      @NonNull View intendedUseSelectionDividerTop,
      @NonNull LinearLayout intendedUseSelectionGroup,
      @NonNull TextView intendedUseSelectionLabel, @NonNull Barrier titleBarrier) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.agreementsTitle = agreementsTitle;
    this.closeAgreements = closeAgreements;
    this.eula = eula;
    this.intendedUseSelectionDividerBottom = intendedUseSelectionDividerBottom;
    this.intendedUseSelectionDividerTop = intendedUseSelectionDividerTop;
    this.intendedUseSelectionGroup = intendedUseSelectionGroup;
    this.intendedUseSelectionLabel = intendedUseSelectionLabel;
    this.titleBarrier = titleBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; use the three-argument form when a container's
    // LayoutParams are needed for the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, since an attached inflate
    // returns the parent, not the ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_agreements, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; parent must then be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetAgreementsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.agreementsTitle;
      TextView agreementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (agreementsTitle == null) {
        break missingId;
      }

      id = R.id.closeAgreements;
      Button closeAgreements = ViewBindings.findChildViewById(rootView, id);
      if (closeAgreements == null) {
        break missingId;
      }

      id = R.id.eula;
      TextView eula = ViewBindings.findChildViewById(rootView, id);
      if (eula == null) {
        break missingId;
      }

      // The two divider views are plain View references. Their IDs are checked bottom before top,
      // which decides which name the error shows if both are absent.
      id = R.id.intendedUseSelectionDividerBottom;
      View intendedUseSelectionDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (intendedUseSelectionDividerBottom == null) {
        break missingId;
      }

      id = R.id.intendedUseSelectionDividerTop;
      View intendedUseSelectionDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (intendedUseSelectionDividerTop == null) {
        break missingId;
      }

      id = R.id.intendedUseSelectionGroup;
      LinearLayout intendedUseSelectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (intendedUseSelectionGroup == null) {
        break missingId;
      }

      id = R.id.intendedUseSelectionLabel;
      TextView intendedUseSelectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (intendedUseSelectionLabel == null) {
        break missingId;
      }

      id = R.id.titleBarrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new FragmentBottomSheetAgreementsBinding((ConstraintLayout) rootView, actionButton,
          agreementsTitle, closeAgreements, eula, intendedUseSelectionDividerBottom,
          intendedUseSelectionDividerTop, intendedUseSelectionGroup, intendedUseSelectionLabel,
          titleBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
