/*
 * Turns the item_super_widget_list layout into a holder of typed views. inflate builds the tree
 * and passes its root to bind. bind looks up seven children by id: three FrameLayouts, two
 * ImageViews, a WidgetScaleLayout and a TextView. It stores them with the ConstraintLayout root in
 * final fields. imgCover and tvName are read from com.dream.tmbz.R, the rest from this package's
 * R. The first child not found ends bind with a NullPointerException carrying its resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;

import unnamed.StringDecoder;

public final class ItemSuperWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout coverFrame;

  @NonNull
  public final FrameLayout imagePreviewFrame;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView liveBgImage;

  @NonNull
  public final FrameLayout livePreviewFrame;

  @NonNull
  public final WidgetScaleLayout liveScaleLayout;

  @NonNull
  public final TextView nameText;

  private ItemSuperWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout coverFrame, @NonNull FrameLayout imagePreviewFrame,
      @NonNull ImageView coverImage, @NonNull ImageView liveBgImage,
      @NonNull FrameLayout livePreviewFrame, @NonNull WidgetScaleLayout liveScaleLayout,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.coverFrame = coverFrame;
    this.imagePreviewFrame = imagePreviewFrame;
    this.coverImage = coverImage;
    this.liveBgImage = liveBgImage;
    this.livePreviewFrame = livePreviewFrame;
    this.liveScaleLayout = liveScaleLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params until added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attach is false, so the call returns the inflated
    // root that bind expects, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_super_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperWidgetListBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one is named in the exception.
    int id;
    // The seven lookups run as cdCover, imagePreview, imgCover, liveBg, livePreview,
    // liveScaleLayout, tvName. Each assigns id first, so a break carries the missing view's id out
    // of the block. If cdCover is missing, for instance, nothing else is looked up and cdCover is
    // reported.
    missingId: {
      id = R.id.cdCover;
      FrameLayout coverFrame = rootView.findViewById(id);
      if (coverFrame == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      FrameLayout imagePreviewFrame = rootView.findViewById(id);
      if (imagePreviewFrame == null) {
        break missingId;
      }

      // This id comes from com.dream.tmbz.R, like tvName below, while the other five ids use this
      // package's R.
      id = com.dream.tmbz.R.id.imgCover;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.liveBg;
      ImageView liveBgImage = rootView.findViewById(id);
      if (liveBgImage == null) {
        break missingId;
      }

      id = R.id.livePreview;
      FrameLayout livePreviewFrame = rootView.findViewById(id);
      if (livePreviewFrame == null) {
        break missingId;
      }

      // The found view is cast to WidgetScaleLayout on assignment. A view of another class under
      // this id throws ClassCastException instead of taking the missing-view path.
      id = R.id.liveScaleLayout;
      WidgetScaleLayout liveScaleLayout = rootView.findViewById(id);
      if (liveScaleLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order, not the
      // lookup order.
      return new ItemSuperWidgetListBinding((ConstraintLayout) rootView, coverFrame,
          imagePreviewFrame, coverImage, liveBgImage, livePreviewFrame, liveScaleLayout, nameText);
    }
    // id is the last value assigned before the break, which is the view found to be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
