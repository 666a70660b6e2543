/*
 * Binds the fifteen child views of the item_asset_header layout: buttons, text labels, image
 * views, dividers, a LinearLayout, a FrameLayout, a ConstraintLayout Group and an ExoPlayer
 * StyledPlayerControlView. inflate inflates the layout and passes its root to bind, which callers
 * may also use directly on an existing root. bind resolves the views one by one in alphabetical
 * order of id name and either returns a binding with every field populated or throws a
 * NullPointerException naming the first id it could not find. The binding holds only references;
 * it does not configure any of the views.
 */
package com.dradetro.collective.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.dradetro.collective.app.R;

public final class ItemAssetHeaderBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the incoming view to ConstraintLayout, so the root
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addToCollection;

  @NonNull
  public final View assetCollectionsDividerBottom;

  @NonNull
  public final View assetCollectionsDividerTop;

  @NonNull
  public final LinearLayout assetCollectionsGroup;

  @NonNull
  public final TextView assetCollectionsLabel;

  @NonNull
  public final FrameLayout audioControlsWrapper;

  /**
   * An ExoPlayer UI control view. bind only checks that it is present in the layout; it does not
   * attach a player to it.
   */
  @NonNull
  public final StyledPlayerControlView audioPlayerView;

  @NonNull
  public final Button downloadAsset;

  @NonNull
  public final TextView filename;

  /**
   * A ConstraintLayout Group is a View with its own id, so it is looked up like any other child.
   */
  @NonNull
  public final Group fullscreenGroup;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ImageView imagePreviewOverlay;

  @NonNull
  public final ImageView openInFullscreen;

  @NonNull
  public final ImageView openVideo;

  @NonNull
  public final Button shareAsset;

  /**
   * Private constructor that only bind calls, after each of the fifteen lookups has succeeded, so
   * no field can be null on a constructed instance.
   */
  private ItemAssetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addToCollection, @NonNull View assetCollectionsDividerBottom,
      @NonNull View assetCollectionsDividerTop, @NonNull LinearLayout assetCollectionsGroup,
      @NonNull TextView assetCollectionsLabel, @NonNull FrameLayout audioControlsWrapper,
      @NonNull StyledPlayerControlView audioPlayerView, @NonNull Button downloadAsset,
      @NonNull TextView filename, @NonNull Group fullscreenGroup, @NonNull ImageView imagePreview,
      @NonNull ImageView imagePreviewOverlay, @NonNull ImageView openInFullscreen,
      @NonNull ImageView openVideo, @NonNull Button shareAsset) {
    this.rootView = rootView;
    this.addToCollection = addToCollection;
    this.assetCollectionsDividerBottom = assetCollectionsDividerBottom;
    this.assetCollectionsDividerTop = assetCollectionsDividerTop;
    this.assetCollectionsGroup = assetCollectionsGroup;
    this.assetCollectionsLabel = assetCollectionsLabel;
    this.audioControlsWrapper = audioControlsWrapper;
    this.audioPlayerView = audioPlayerView;
    this.downloadAsset = downloadAsset;
    this.filename = filename;
    this.fullscreenGroup = fullscreenGroup;
    this.imagePreview = imagePreview;
    this.imagePreviewOverlay = imagePreviewOverlay;
    this.openInFullscreen = openInFullscreen;
    this.openVideo = openVideo;
    this.shareAsset = shareAsset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor sized by a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root (what bind needs) rather than
    // parent, while parent can still supply layout params. The attach below is manual, and
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_asset_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go alphabetically by id name, so assetCollectionsDividerBottom is checked before
    // assetCollectionsDividerTop, and imagePreview before imagePreviewOverlay. The first failure
    // breaks out with id set to that view. For example, if openVideo and shareAsset are both
    // missing, only openVideo is reported, because it comes first.
    missingId: {
      id = R.id.addToCollection;
      // findChildViewById is generic, so the cast to each declared type happens at assignment. A
      // view with the right id but the wrong class, such as a non-Button here, throws
      // ClassCastException instead of reaching the missing-view path.
      Button addToCollection = ViewBindings.findChildViewById(rootView, id);
      if (addToCollection == null) {
        break missingId;
      }

      id = R.id.assetCollectionsDividerBottom;
      View assetCollectionsDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (assetCollectionsDividerBottom == null) {
        break missingId;
      }

      id = R.id.assetCollectionsDividerTop;
      View assetCollectionsDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (assetCollectionsDividerTop == null) {
        break missingId;
      }

      id = R.id.assetCollectionsGroup;
      LinearLayout assetCollectionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (assetCollectionsGroup == null) {
        break missingId;
      }

      id = R.id.assetCollectionsLabel;
      TextView assetCollectionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (assetCollectionsLabel == null) {
        break missingId;
      }

      id = R.id.audioControlsWrapper;
      FrameLayout audioControlsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (audioControlsWrapper == null) {
        break missingId;
      }

      id = R.id.audioPlayerView;
      // The declared type is the ExoPlayer control view, so the layout entry with this id has to
      // be that class or a subclass for this assignment to succeed.
      StyledPlayerControlView audioPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerView == null) {
        break missingId;
      }

      id = R.id.downloadAsset;
      Button downloadAsset = ViewBindings.findChildViewById(rootView, id);
      if (downloadAsset == null) {
        break missingId;
      }

      id = R.id.filename;
      TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = R.id.fullscreenGroup;
      Group fullscreenGroup = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenGroup == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.imagePreviewOverlay;
      ImageView imagePreviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewOverlay == null) {
        break missingId;
      }

      id = R.id.openInFullscreen;
      ImageView openInFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (openInFullscreen == null) {
        break missingId;
      }

      id = R.id.openVideo;
      ImageView openVideo = ViewBindings.findChildViewById(rootView, id);
      if (openVideo == null) {
        break missingId;
      }

      id = R.id.shareAsset;
      Button shareAsset = ViewBindings.findChildViewById(rootView, id);
      if (shareAsset == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The arguments follow the same
      // alphabetical order as the checks above.
      return new ItemAssetHeaderBinding((ConstraintLayout) rootView, addToCollection,
          assetCollectionsDividerBottom, assetCollectionsDividerTop, assetCollectionsGroup,
          assetCollectionsLabel, audioControlsWrapper, audioPlayerView, downloadAsset, filename,
          fullscreenGroup, imagePreview, imagePreviewOverlay, openInFullscreen, openVideo,
          shareAsset);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so the message shows a
    // readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
