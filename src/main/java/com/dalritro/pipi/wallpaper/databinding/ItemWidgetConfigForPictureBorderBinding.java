/*
 * Binds the picture border item: a FrameLayout root with ImageViews ivCover and ivSelected and a
 * View, vSelected. Either inflate overload produces the view tree and calls bind. bind looks up
 * those three ids in order and builds the binding only when all are present.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemWidgetConfigForPictureBorderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final View vSelected;

  private ItemWidgetConfigForPictureBorderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivSelected, @NonNull View vSelected) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSelected = ivSelected;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForPictureBorderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForPictureBorderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the item's root layout attributes be
    // resolved against that container before it is added.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_picture_border, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForPictureBorderBinding bind(@NonNull View rootView) {
    int id;
    // The return below is reached only when all three lookups succeed. Any null jumps past it to
    // the throw, with id left at the failed lookup.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.vSelected;
      View vSelected = rootView.findViewById(id);
      if (vSelected == null) {
        break missingId;
      }

      return new ItemWidgetConfigForPictureBorderBinding((FrameLayout) rootView, ivCover, ivSelected,
          vSelected);
    }
    // For example, a layout lacking vSelected passes the first two checks, breaks on the third,
    // and the thrown message ends with the name of vSelected's id.
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId1));
  }
}
