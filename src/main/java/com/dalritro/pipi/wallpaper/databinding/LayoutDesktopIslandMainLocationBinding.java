/*
 * Binds the island position settings layout: three DragProgressBar controls and four TextView
 * labels under a ConstraintLayout root. inflate creates the tree detached and hands it to bind.
 * bind finds each view in turn and builds a holder, or throws a NullPointerException naming the
 * first missing id. The holder keeps no state beyond these references, so callers configure the
 * bars and labels through its public fields.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar;

import unnamed.StringDecoder;

public final class LayoutDesktopIslandMainLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as DragProgressBar so callers can use that class's own methods without casting.
   */
  @NonNull
  public final DragProgressBar islandMarginsProgress;

  @NonNull
  public final DragProgressBar islandSizeProgress;

  @NonNull
  public final DragProgressBar islandTopProgress;

  /**
   * label1 through label4 are plain TextViews; their text comes from the layout or from callers,
   * not from this class.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  private LayoutDesktopIslandMainLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragProgressBar islandMarginsProgress,
      @NonNull DragProgressBar islandSizeProgress, @NonNull DragProgressBar islandTopProgress,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4) {
    this.rootView = rootView;
    this.islandMarginsProgress = islandMarginsProgress;
    this.islandSizeProgress = islandSizeProgress;
    this.islandTopProgress = islandTopProgress;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandMainLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandMainLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is supplied, so the parent only affects
    // layout params; attaching happens below and then needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_desktop_island_main_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandMainLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.islandMarginsProgress;
      // findViewById searches the root and its descendants, so each view may be nested at any
      // depth in the layout.
      DragProgressBar islandMarginsProgress = rootView.findViewById(id);
      if (islandMarginsProgress == null) {
        break missingId;
      }

      id = R.id.islandSizeProgress;
      DragProgressBar islandSizeProgress = rootView.findViewById(id);
      if (islandSizeProgress == null) {
        break missingId;
      }

      id = R.id.islandTopProgress;
      DragProgressBar islandTopProgress = rootView.findViewById(id);
      if (islandTopProgress == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_4;
      TextView label4 = rootView.findViewById(id);
      if (label4 == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast assumes the layout root is a ConstraintLayout.
      return new LayoutDesktopIslandMainLocationBinding((ConstraintLayout) rootView,
          islandMarginsProgress, islandSizeProgress, islandTopProgress, label1, label2, label3,
          label4);
    }
    // Turns the id left by the failed step into its resource name. For example, a missing label_3
    // yields a name ending in id/label_3 after the first six views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
