/*
 * Binds the dialog_settings layout, rooted in a ScrollView, to a holder exposing its profile
 * texts, version and hash labels, action buttons and two constraint barriers. inflate() inflates
 * the layout without attaching, optionally adds it to the parent, and calls bind(). bind() looks
 * up the fourteen child views by id in alphabetical field order, returning a binding only when all
 * are present and otherwise throwing NullPointerException with the resource name of the first
 * missing one.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dradetro.collective.app.R;

public final class DialogSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ShapeableImageView avatar;

  /**
   * Barriers are ConstraintLayout helpers rather than content views, yet bind() still requires
   * them, so removing one from the layout makes binding fail.
   */
  @NonNull
  public final Barrier belowInfoBarrier;

  @NonNull
  public final Button crashButton;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView gitHash;

  @NonNull
  public final TextView gitHashLabel;

  @NonNull
  public final Button help;

  @NonNull
  public final Button invalidateAuthentication;

  @NonNull
  public final Button logout;

  @NonNull
  public final TextView name;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView versionLabel;

  /**
   * Every field is assigned from a non-null argument; bind() is the only caller and passes views
   * it has already null-checked.
   */
  private DialogSettingsBinding(@NonNull ScrollView rootView,
      @NonNull ShapeableImageView avatar, @NonNull Barrier belowInfoBarrier,
      @NonNull Button crashButton, @NonNull TextView email, @NonNull TextView emailLabel,
      @NonNull TextView gitHash, @NonNull TextView gitHashLabel, @NonNull Button help,
      @NonNull Button invalidateAuthentication, @NonNull Button logout, @NonNull TextView name,
      @NonNull Barrier titleBarrier, @NonNull TextView version, @NonNull TextView versionLabel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.belowInfoBarrier = belowInfoBarrier;
    this.crashButton = crashButton;
    this.email = email;
    this.emailLabel = emailLabel;
    this.gitHash = gitHash;
    this.gitHashLabel = gitHashLabel;
    this.help = help;
    this.invalidateAuthentication = invalidateAuthentication;
    this.logout = logout;
    this.name = name;
    this.titleBarrier = titleBarrier;
    this.version = version;
    this.versionLabel = versionLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the ScrollView root that bind()
    // casts; the parent is added to only afterwards and must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Failure path example: if the layout lacks crashButton, then avatar and belowInfoBarrier are
    // found, id is left at R.id.crashButton, the break skips every later lookup, and the exception
    // message ends with that id's resource name.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.belowInfoBarrier;
      Barrier belowInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (belowInfoBarrier == null) {
        break missingId;
      }

      id = R.id.crashButton;
      Button crashButton = ViewBindings.findChildViewById(rootView, id);
      if (crashButton == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      // gitHash and version are separate TextViews from their Label siblings; the value and the
      // label must both exist in the layout.
      id = R.id.gitHash;
      TextView gitHash = ViewBindings.findChildViewById(rootView, id);
      if (gitHash == null) {
        break missingId;
      }

      id = R.id.gitHashLabel;
      TextView gitHashLabel = ViewBindings.findChildViewById(rootView, id);
      if (gitHashLabel == null) {
        break missingId;
      }

      id = R.id.help;
      Button help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.invalidateAuthentication;
      Button invalidateAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (invalidateAuthentication == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.titleBarrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Last check; reaching the return below means all fourteen views were found.
      id = R.id.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      // The root is cast to ScrollView; the layout's outermost element must be a ScrollView or
      // this throws ClassCastException.
      return new DialogSettingsBinding((ScrollView) rootView, avatar, belowInfoBarrier, crashButton,
          email, emailLabel, gitHash, gitHashLabel, help, invalidateAuthentication, logout, name,
          titleBarrier, version, versionLabel);
    }
    // Only reached by a break, so id always holds the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
