/*
 * Binds the six child views of the activity_multiclass_wallpaper_list layout to final fields: a
 * title bar container, a back image, a list and three text views. Callers either inflate through
 * one of the two inflate methods or bind an existing root. Both paths end in bind, which checks
 * each view in order and throws, naming the first one that is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityMulticlassWallpaperListBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityMulticlassWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView imgBack,
      @NonNull RecyclerView rcvList, @NonNull TextView tvAdd, @NonNull TextView tvHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.imgBack = imgBack;
    this.rcvList = rcvList;
    this.tvAdd = tvAdd;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMulticlassWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMulticlassWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the directly imported com.dalritro.pipi.wallpaper.R, while most ids in
    // bind come from com.dream.tmbz.R by full name.
    View root = inflater.inflate(R.layout.activity_multiclass_wallpaper_list, parent, false);
    // Attaching is done here rather than by the inflater; a true flag needs a non-null parent or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMulticlassWallpaperListBinding bind(@NonNull View rootView) {
    // Declared before the block so that, after a break, it still names the lookup that failed.
    int id;
    // Each lookup sets id first, then breaks out on null, so the six checks stop at the first
    // absent view.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.rcvList;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast needs a ConstraintLayout root.
      return new ActivityMulticlassWallpaperListBinding((ConstraintLayout) rootView, clTitle,
          imgBack, rcvList, tvAdd, tvHint, tvTitle);
    }
    // Looks up the resource name of the failed id so the error points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the StringDecoder.emptyString prefix followed by that name.
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
