/*
 * Wraps the item_multi_wallpaper_select_list layout, whose root must be a ConstraintLayout, and
 * exposes its CheckBox and ImageView children as final fields. Both inflate overloads end in bind,
 * which can also be called directly on a view that is already inflated. bind checks the children
 * in order, imgCheckState then imgCover, and throws on the first one that is absent, naming its
 * resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemMultiWallpaperSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox imgCheckState;

  @NonNull
  public final ImageView imgCover;

  private ItemMultiWallpaperSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox imgCheckState, @NonNull ImageView imgCover) {
    this.rootView = rootView;
    this.imgCheckState = imgCheckState;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiWallpaperSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so the layout_
    // attributes on its XML root are not applied until some parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiWallpaperSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_multi_wallpaper_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiWallpaperSelectListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the id that
      // failed. If both children are missing, the message names imgCheckState only.
      id = R.id.imgCheckState;
      CheckBox imgCheckState = rootView.findViewById(id);
      if (imgCheckState == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      return new ItemMultiWallpaperSelectListBinding((ConstraintLayout) rootView, imgCheckState,
          imgCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
