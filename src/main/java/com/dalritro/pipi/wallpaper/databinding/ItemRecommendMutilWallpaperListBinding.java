/*
 * Turns the item_recommend_mutil_wallpaper_list layout into a holder of typed views. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up an ImageView and a
 * TextView by id and stores them, with the ConstraintLayout root, in final fields. Code that
 * already has an inflated view can call bind directly. If a child is absent, bind throws a
 * NullPointerException whose message ends with that child's resource name.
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

public final class ItemRecommendMutilWallpaperListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvAdd;

  private ItemRecommendMutilWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendMutilWallpaperListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendMutilWallpaperListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the inflated root, not the parent, which bind
    // needs. The parent still lets the inflater build layout params suited to it. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_recommend_mutil_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendMutilWallpaperListBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one is named in the exception.
    int id;
    // Each step sets id before its lookup and breaks on null. The code after this block therefore
    // runs only when a view is missing, and id then names the first missing one. The order is
    // imgCover, then tvAdd.
    missingId: {
      id = R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with ClassCastException.
      return new ItemRecommendMutilWallpaperListBinding((ConstraintLayout) rootView, imgCover,
          tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
