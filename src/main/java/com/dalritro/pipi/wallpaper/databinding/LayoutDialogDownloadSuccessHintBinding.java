/*
 * Maps the layout_dialog_download_success_hint layout onto typed fields: a RelativeLayout root
 * containing a FrameLayout, a close ImageView, an inner RelativeLayout and three text views. Both
 * inflate overloads end in bind, which needs all six ids under the given view and a RelativeLayout
 * root. A missing id becomes a NullPointerException carrying that id's resource name, and a root
 * of another type becomes a ClassCastException.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutDialogDownloadSuccessHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout downloadAdLayout;

  @NonNull
  public final ImageView closeImage;

  /**
   * Both this field and rootView are RelativeLayouts; this one is the child with id rl1, not the
   * root.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView hintInfoText;

  @NonNull
  public final TextView sureText;

  private LayoutDialogDownloadSuccessHintBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout downloadAdLayout, @NonNull ImageView closeImage,
      @NonNull RelativeLayout contentLayout, @NonNull TextView firstText,
      @NonNull TextView hintInfoText, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.downloadAdLayout = downloadAdLayout;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.hintInfoText = hintInfoText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDownloadSuccessHintBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload builds the root without a parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDownloadSuccessHintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.layout_dialog_download_success_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDownloadSuccessHintBinding bind(@NonNull View rootView) {
    // Look up each child view; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.flDownloadAd;
      FrameLayout downloadAdLayout = rootView.findViewById(id);
      if (downloadAdLayout == null) {
        break missingId;
      }

      id = R.id.imgDownloadClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so if the root itself carried id rl1,
      // the root would be returned here as contentLayout.
      id = com.dalritro.pipi.wallpaper.R.id.rl1;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tvDownloadHintInfo;
      TextView hintInfoText = rootView.findViewById(id);
      if (hintInfoText == null) {
        break missingId;
      }

      id = R.id.tvDownloadSure;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      return new LayoutDialogDownloadSuccessHintBinding((RelativeLayout) rootView,
          downloadAdLayout, closeImage, contentLayout, firstText, hintInfoText, sureText);
    }
    // The id left over from the labeled block names the first child not found. For example, it is
    // tv1 when the ad layout, the close image and rl1 exist but tv1 does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
