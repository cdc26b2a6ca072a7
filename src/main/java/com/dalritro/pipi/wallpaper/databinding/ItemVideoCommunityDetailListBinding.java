/*
 * Binds a video list item layout containing a cover image, a player view, a plain cover view and
 * three included sub-layouts. bind looks each child up in order. Each included view is handed
 * straight to the matching include binding's own bind, so nested bindings are resolved before
 * later siblings are checked. The finished binding exposes the sub-layouts as binding objects
 * rather than as plain views.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import unnamed.StringDecoder;

public final class ItemVideoCommunityDetailListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  /**
   * Nested bindings for included layouts, each built by its own bind from the view carrying the
   * include id.
   */
  @NonNull
  public final IncludeVideoCommunityEntryStyle1Binding includeStyle1;

  @NonNull
  public final IncludeVideoCommunityEntryStyle2Binding includeStyle2;

  @NonNull
  public final IncludeVideoCommunityEntryStyle3Binding includeStyle3;

  /**
   * Player view from the ExoPlayer UI library, found by id like any other child.
   */
  @NonNull
  public final StyledPlayerView surfaceView;

  @NonNull
  public final View vCover;

  private ItemVideoCommunityDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover,
      @NonNull IncludeVideoCommunityEntryStyle1Binding includeStyle1,
      @NonNull IncludeVideoCommunityEntryStyle2Binding includeStyle2,
      @NonNull IncludeVideoCommunityEntryStyle3Binding includeStyle3,
      @NonNull StyledPlayerView surfaceView, @NonNull View vCover) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.includeStyle1 = includeStyle1;
    this.includeStyle2 = includeStyle2;
    this.includeStyle3 = includeStyle3;
    this.surfaceView = surfaceView;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCommunityDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCommunityDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation; attachment happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_video_community_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCommunityDetailListBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so the code after the labeled block can name whichever view
    // was missing.
    int id;
    missingId: {
      id = R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.includeStyle1;
      View includeStyle1 = rootView.findViewById(id);
      if (includeStyle1 == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method directly, skipping
      // the missing-id handling at the end.
      IncludeVideoCommunityEntryStyle1Binding binding_includeStyle1 =
          IncludeVideoCommunityEntryStyle1Binding.bind(includeStyle1);

      id = R.id.includeStyle2;
      View includeStyle2 = rootView.findViewById(id);
      if (includeStyle2 == null) {
        break missingId;
      }
      IncludeVideoCommunityEntryStyle2Binding binding_includeStyle2 =
          IncludeVideoCommunityEntryStyle2Binding.bind(includeStyle2);

      id = R.id.includeStyle3;
      View includeStyle3 = rootView.findViewById(id);
      if (includeStyle3 == null) {
        break missingId;
      }
      IncludeVideoCommunityEntryStyle3Binding binding_includeStyle3 =
          IncludeVideoCommunityEntryStyle3Binding.bind(includeStyle3);

      id = R.id.surfaceView;
      StyledPlayerView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.vCover;
      // Looked up as a plain View, so any view type with this id passes the check.
      View vCover = rootView.findViewById(id);
      if (vCover == null) {
        break missingId;
      }

      // Built only after every lookup and nested bind succeeded. The cast requires the root to be
      // a ConstraintLayout.
      return new ItemVideoCommunityDetailListBinding((ConstraintLayout) rootView, imgCover,
          binding_includeStyle1, binding_includeStyle2, binding_includeStyle3, surfaceView, vCover);
    }
    // Converts the missing id to its resource name for the exception text. Only the first missing
    // view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
