/*
 * Binds a theme-background list item holding a nested ConstraintLayout, three images and a text,
 * all under a ConstraintLayout root. Callers inflate the item, or pass an existing view to bind.
 * bind resolves the five children in a fixed order and builds the binding only if every one is
 * present. Otherwise it throws a NullPointerException naming the first missing id. The fields are
 * final, so a binding always describes the view tree it was built from.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemThemeBgListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgSelBorder;

  @NonNull
  public final TextView tv1;

  private ItemThemeBgListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCustom, @NonNull ImageView img1, @NonNull ImageView imgCover,
      @NonNull ImageView imgSelBorder, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.clCustom = clCustom;
    this.img1 = img1;
    this.imgCover = imgCover;
    this.imgSelBorder = imgSelBorder;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeBgListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller is responsible for adding getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeBgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, which means a true value needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_theme_bg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeBgListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path instead of repeating
    // it five times. id tracks the current lookup, so if clCustom and img1 are found but imgCover
    // is null, the break leaves id set to imgCover and the message names it.
    missingId: {
      id = R.id.clCustom;
      ConstraintLayout clCustom = rootView.findViewById(R.id.clCustom);
      if (clCustom == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.img1;
      ImageView img1 = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.img1);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = rootView.findViewById(R.id.imgCover);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgSelBorder;
      ImageView imgSelBorder = rootView.findViewById(R.id.imgSelBorder);
      if (imgSelBorder == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      // This line is reached only when all five lookups returned views. The cast additionally
      // requires the root element to be a ConstraintLayout.
      return new ItemThemeBgListBinding((ConstraintLayout) rootView, clCustom, img1, imgCover,
          imgSelBorder, tv1);
    }
    // Shared failure path for every break above; it runs only when some child id was not found
    // under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
