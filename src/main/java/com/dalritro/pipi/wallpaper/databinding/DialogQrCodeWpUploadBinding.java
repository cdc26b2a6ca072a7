/*
 * Binds the dialog_qr_code_wp_upload layout, whose root is a BLConstraintLayout, to its upload
 * button container and close image. The inflate overloads build the tree and pass the root to
 * bind. bind finds both children in order and returns a holder, or throws for the first one
 * missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLFrameLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogQrCodeWpUploadBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Both public fields are set only after bind found them, so neither is null.
   */
  @NonNull
  public final BLFrameLayout flBtnUpload;

  @NonNull
  public final ImageView ivBtnClose;

  private DialogQrCodeWpUploadBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLFrameLayout flBtnUpload, @NonNull ImageView ivBtnClose) {
    this.rootView = rootView;
    this.flBtnUpload = flBtnUpload;
    this.ivBtnClose = ivBtnClose;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeWpUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeWpUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_qr_code_wp_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeWpUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If fl_btn_upload is missing, the search stops here and iv_btn_close is never checked, so
      // only the first gap is reported.
      id = R.id.fl_btn_upload;
      BLFrameLayout flBtnUpload = rootView.findViewById(id);
      if (flBtnUpload == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = rootView.findViewById(id);
      if (ivBtnClose == null) {
        break missingId;
      }

      // Casting to BLConstraintLayout fails with ClassCastException if the layout root has another
      // type.
      return new DialogQrCodeWpUploadBinding((BLConstraintLayout) rootView, flBtnUpload, ivBtnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
