/*
 * Binds the QR-code replace overlay layout, whose root is a ScalableConstraintLayout holding two
 * BLTextView buttons, one to re-crop and one to replace. inflate builds the tree detached,
 * optionally adds it to the parent, then hands it to bind. bind checks the two buttons in turn and
 * fails with a NullPointerException naming the first one that is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.qrcode.detail.view.ScalableConstraintLayout;

import unnamed.StringDecoder;

public final class LayoutQrcodeWpContainerReplaceOverlayBinding implements ViewBinding {
  @NonNull
  private final ScalableConstraintLayout rootView;

  @NonNull
  public final BLTextView reCropButton;

  @NonNull
  public final BLTextView replaceButton;

  private LayoutQrcodeWpContainerReplaceOverlayBinding(
      @NonNull ScalableConstraintLayout rootView, @NonNull BLTextView reCropButton,
      @NonNull BLTextView replaceButton) {
    this.rootView = rootView;
    this.reCropButton = reCropButton;
    this.replaceButton = replaceButton;
  }

  @Override
  @NonNull
  public ScalableConstraintLayout getRoot() {
    // Returns the typed root, so callers get a ScalableConstraintLayout without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutQrcodeWpContainerReplaceOverlayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQrcodeWpContainerReplaceOverlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false here lets the parent contribute layout params even when the
    // view is not to be added. For attachToParent true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_qrcode_wp_container_replace_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQrcodeWpContainerReplaceOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_btn_re_crop_qrcode;
      BLTextView reCropButton = rootView.findViewById(id);
      if (reCropButton == null) {
        break missingId;
      }

      id = R.id.tv_btn_replace_qrcode;
      BLTextView replaceButton = rootView.findViewById(id);
      if (replaceButton == null) {
        break missingId;
      }

      // The root must be a ScalableConstraintLayout, or this cast throws a ClassCastException even
      // though both buttons were found.
      return new LayoutQrcodeWpContainerReplaceOverlayBinding((ScalableConstraintLayout) rootView,
          reCropButton, replaceButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
