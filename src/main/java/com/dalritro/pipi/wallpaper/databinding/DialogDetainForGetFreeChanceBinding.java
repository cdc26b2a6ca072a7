/*
 * Binds the dialog_detain_for_get_free_chance layout to typed fields covering a FrameLayout, four
 * ImageViews, a LinearLayout, a ProgressBar and four TextViews. The inflate overloads inflate the
 * layout and delegate to bind. bind checks each of the twelve children in field order and either
 * builds an immutable instance or throws naming the first missing id. Holding these references
 * lets callers update the progress bar and texts without repeated lookups.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogDetainForGetFreeChanceBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so only this layout's root, not a parent or a
   * child, may be passed to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProgressBar;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivBackbound;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final LinearLayout llUnlock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Private so every instance is built by bind, which has already rejected null children.
   */
  private DialogDetainForGetFreeChanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProgressBar, @NonNull ImageView imgClose,
      @NonNull ImageView ivBackbound, @NonNull ImageView ivFolder, @NonNull ImageView ivIcon,
      @NonNull ImageView ivUnlock, @NonNull LinearLayout llUnlock, @NonNull ProgressBar progressBar,
      @NonNull TextView tvPercent, @NonNull TextView tvTips, @NonNull TextView tvTips2,
      @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.flProgressBar = flProgressBar;
    this.imgClose = imgClose;
    this.ivBackbound = ivBackbound;
    this.ivFolder = ivFolder;
    this.ivIcon = ivIcon;
    this.ivUnlock = ivUnlock;
    this.llUnlock = llUnlock;
    this.progressBar = progressBar;
    this.tvPercent = tvPercent;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetainForGetFreeChanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetainForGetFreeChanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root; attaching through
    // attachToRoot would return the parent, which bind would then try to cast.
    View root = inflater.inflate(R.layout.dialog_detain_for_get_free_chance, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetainForGetFreeChanceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The lookup order follows the field order. If both ivFolder and tvTips are missing, only
    // ivFolder is reported, because the break happens at the first failure.
    missingId: {
      id = R.id.flProgressBar;
      // Each cast assumes the layout declares that id on the matching widget type; a different
      // type throws ClassCastException here rather than the missing-view exception below.
      FrameLayout flProgressBar = (FrameLayout) rootView.findViewById(id);
      if (flProgressBar == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ivBackbound;
      ImageView ivBackbound = (ImageView) rootView.findViewById(id);
      if (ivBackbound == null) {
        break missingId;
      }

      id = R.id.ivFolder;
      ImageView ivFolder = (ImageView) rootView.findViewById(id);
      if (ivFolder == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivIcon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivUnlock;
      ImageView ivUnlock = (ImageView) rootView.findViewById(id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.llUnlock;
      LinearLayout llUnlock = (LinearLayout) rootView.findViewById(id);
      if (llUnlock == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.progressBar;
      // Null only when no view under rootView carries this id; a view that exists but is hidden is
      // still found.
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvPercent;
      TextView tvPercent = (TextView) rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTips2;
      TextView tvTips2 = (TextView) rootView.findViewById(id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvUnlock;
      TextView tvUnlock = (TextView) rootView.findViewById(id);
      if (tvUnlock == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, since several neighbouring
      // parameters share a type and a swap would still compile.
      return new DialogDetainForGetFreeChanceBinding((ConstraintLayout) rootView, flProgressBar,
          imgClose, ivBackbound, ivFolder, ivIcon, ivUnlock, llUnlock, progressBar, tvPercent,
          tvTips, tvTips2, tvUnlock);
    }
    // id still holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the text returned by StringDecoder.emptyString, so the
    // exception text ends with the missing id's full name.
    throw new NullPointerException(StringDecoder.emptyString("")
                    .concat(missingId));
  }
}
