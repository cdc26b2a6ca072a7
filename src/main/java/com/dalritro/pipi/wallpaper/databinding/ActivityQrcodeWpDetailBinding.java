/*
 * Binds the QR-code wallpaper detail layout to typed view references. Both inflate overloads pass
 * the inflated root to bind. bind looks up a Group, back and download images, a
 * WallpaperQRContainer, two BLTextView buttons and a title text view. It passes them positionally
 * to the constructor together with the ConstraintLayout root. The first id it cannot find ends the
 * method with a NullPointerException naming that id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.qrcode.detail.view.WallpaperQRContainer;

import unnamed.StringDecoder;

public final class ActivityQrcodeWpDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final Group fgViewGroup;

  @NonNull
  public final WallpaperQRContainer qrcodeContainer;

  @NonNull
  public final BLTextView setWallpaperButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BLTextView uploadQrCodeButton;

  /**
   * Parameters follow bind's lookup order, not the order the fields are declared, with the Group
   * first. Because several parameters share a type, swapping two of them in the call at the end of
   * bind would still compile but wire the wrong views.
   */
  private ActivityQrcodeWpDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group fgViewGroup, @NonNull ImageView backButton, @NonNull ImageView downloadButton,
      @NonNull WallpaperQRContainer qrcodeContainer, @NonNull BLTextView setWallpaperButton,
      @NonNull BLTextView uploadQrCodeButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.downloadButton = downloadButton;
    this.fgViewGroup = fgViewGroup;
    this.qrcodeContainer = qrcodeContainer;
    this.setWallpaperButton = setWallpaperButton;
    this.titleText = titleText;
    this.uploadQrCodeButton = uploadQrCodeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeWpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeWpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets a non-null parent supply layout params, and attachToParent then
    // decides whether the root is added by hand; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_qrcode_wp_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeWpDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each step stores its id before calling findViewById, so a break leaves id pointing at the
    // view that is absent. Views after that point are never searched, and the method leaves this
    // block only by returning.
    missingId: {
      id = R.id.group_fg_view;
      Group fgViewGroup = rootView.findViewById(id);
      if (fgViewGroup == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.iv_btn_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_btn_download;
      ImageView downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.qrcode_wp_container;
      WallpaperQRContainer qrcodeContainer = rootView.findViewById(id);
      if (qrcodeContainer == null) {
        break missingId;
      }

      id = R.id.tv_btn_set_wp;
      BLTextView setWallpaperButton = rootView.findViewById(id);
      if (setWallpaperButton == null) {
        break missingId;
      }

      id = R.id.tv_btn_upload_qr_code;
      BLTextView uploadQrCodeButton = rootView.findViewById(id);
      if (uploadQrCodeButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityQrcodeWpDetailBinding((ConstraintLayout) rootView, fgViewGroup,
          backButton, downloadButton, qrcodeContainer, setWallpaperButton, uploadQrCodeButton,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resolved resource name of id and ends with it, so it
    // identifies the failing view.
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
