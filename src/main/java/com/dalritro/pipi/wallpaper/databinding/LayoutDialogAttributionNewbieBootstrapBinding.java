/*
 * Binds the layout_dialog_attribution_newbie_bootstrap layout, whose root is a ConstraintLayout,
 * to fields for a LinearLayout, two text views and two image views. The views pair up as skin text
 * with its hint image and wallpaper text with its hint image. Data flows one way: inflate turns
 * the layout resource into a view, bind pulls each child out by id, and the private constructor
 * stores them. Callers can also call bind directly on a view they already hold, as long as it is a
 * ConstraintLayout that contains all five ids.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutDialogAttributionNewbieBootstrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout blankLayout;

  @NonNull
  public final TextView setSkinText;

  @NonNull
  public final ImageView setSkinHintImage;

  @NonNull
  public final TextView setWallpaperText;

  @NonNull
  public final ImageView setWallpaperHintImage;

  private LayoutDialogAttributionNewbieBootstrapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout blankLayout, @NonNull TextView setSkinText,
      @NonNull ImageView setSkinHintImage, @NonNull TextView setWallpaperText,
      @NonNull ImageView setWallpaperHintImage) {
    this.rootView = rootView;
    this.blankLayout = blankLayout;
    this.setSkinText = setSkinText;
    this.setSkinHintImage = setSkinHintImage;
    this.setWallpaperText = setWallpaperText;
    this.setWallpaperHintImage = setWallpaperHintImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAttributionNewbieBootstrapBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAttributionNewbieBootstrapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.layout_dialog_attribution_newbie_bootstrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAttributionNewbieBootstrapBinding bind(@NonNull View rootView) {
    // Look up each child view; break out with the id of the first one missing.
    int id;
    // The five lookups run in declaration order, so when several children are missing, the
    // exception names blank first, then setSkin, and so on.
    missingId: {
      id = R.id.blank;
      LinearLayout blankLayout = rootView.findViewById(id);
      if (blankLayout == null) {
        break missingId;
      }

      id = R.id.setSkin;
      TextView setSkinText = rootView.findViewById(id);
      if (setSkinText == null) {
        break missingId;
      }

      id = R.id.setSkinHint;
      ImageView setSkinHintImage = rootView.findViewById(id);
      if (setSkinHintImage == null) {
        break missingId;
      }

      id = R.id.setWallpaper;
      TextView setWallpaperText = rootView.findViewById(id);
      if (setWallpaperText == null) {
        break missingId;
      }

      id = R.id.setWallpaperHint;
      ImageView setWallpaperHintImage = rootView.findViewById(id);
      if (setWallpaperHintImage == null) {
        break missingId;
      }

      // This point is reached only after all five lookups succeed, so every local here is
      // non-null, matching the @NonNull fields.
      return new LayoutDialogAttributionNewbieBootstrapBinding((ConstraintLayout) rootView,
          blankLayout, setSkinText, setSkinHintImage, setWallpaperText, setWallpaperHintImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
